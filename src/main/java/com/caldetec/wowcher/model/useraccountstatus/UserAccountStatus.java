package com.caldetec.wowcher.model.useraccountstatus;

/**
 * Empty class with no fields or methods, so instances hold no state.
 */
public class UserAccountStatus {
}
