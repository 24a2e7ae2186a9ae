package com.hjq.demo.http.model;

/**
 * What every class in {@code com.hjq.demo.http.api} implements: the path of its endpoint, relative
 * to the backend's host. The api object's own fields are the request's parameters.
 */
public interface IRequestApi {

    String getApi();
}
