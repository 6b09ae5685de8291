package com.galvevik.mpossdk.api;

/**
 * The Campaign element of a reconciliation result. The parser reads none of its content.
 */
public class Campaign {
}
