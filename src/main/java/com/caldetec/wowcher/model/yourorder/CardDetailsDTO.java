package com.caldetec.wowcher.model.yourorder;

/**
 * Class with no members at all, so any instance is stateless.
 */
public class CardDetailsDTO {
}
