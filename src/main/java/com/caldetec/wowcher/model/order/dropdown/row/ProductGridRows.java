package com.caldetec.wowcher.model.order.dropdown.row;

public class ProductGridRows {
}
