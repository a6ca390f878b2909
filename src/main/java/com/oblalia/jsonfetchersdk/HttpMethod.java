package com.oblalia.jsonfetchersdk;

/**
 * Chooses how FetchEngine sends parameters: GET as a query string, POST as a JSON body.
 */
public enum HttpMethod {
    GET,
    POST
}
