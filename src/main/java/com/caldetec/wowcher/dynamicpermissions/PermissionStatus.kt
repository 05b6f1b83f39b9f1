/*
 * Three states a permission can be in, used by PermissionResult's map and summary.
 */
package com.caldetec.wowcher.dynamicpermissions

enum class PermissionStatus {
    ALLOWED, NOT_GIVEN, DENIED_PERMANENTLY
}
