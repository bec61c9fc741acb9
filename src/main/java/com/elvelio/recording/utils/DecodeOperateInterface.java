/*
 * Declares an empty package-private class with no members.
 */
package com.elvelio.recording.utils;

class DecodeOperateInterface {}
