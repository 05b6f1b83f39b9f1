/*
 * Response type with no members of its own; it carries no data.
 */
package com.caldetec.wowcher.model.cybersource.response;

public class DecisionReply {
}
