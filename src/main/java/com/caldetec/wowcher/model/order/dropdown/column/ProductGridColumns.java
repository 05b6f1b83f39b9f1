package com.caldetec.wowcher.model.order.dropdown.column;

public class ProductGridColumns {
}
