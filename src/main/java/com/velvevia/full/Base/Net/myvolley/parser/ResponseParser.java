/*
 * Declares a parser class that has no fields or methods.
 */
package com.velvevia.full.Base.Net.myvolley.parser;

public class ResponseParser {
}
