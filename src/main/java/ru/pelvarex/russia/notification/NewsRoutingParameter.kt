/*
 * Describes a navigation target pointing at one news item through its newsId.
 */
package ru.pelvarex.russia.notification

class NewsRoutingParameter(val newsId: String) : RoutingParameter()
