package com.selmedor.record.entity;

/**
 * The answer of the long-audio task query (aasr/v1/query), read by Gson; its caller reads nothing
 * from it yet.
 */
public class SearchResult {
}
