/*
 * Declares a package-private class that has no declared members at all.
 */
package com.selmedor.record.utils;

class DecodeOperateInterface {
}
