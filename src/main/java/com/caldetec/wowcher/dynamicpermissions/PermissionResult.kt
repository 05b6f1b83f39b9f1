/*
 * Collects per-key permission statuses and one combined status, starting at NOT_GIVEN.
 */
package com.caldetec.wowcher.dynamicpermissions

class PermissionResult {

    var permissionStatus = hashMapOf<String, PermissionStatus>()
    var finalStatus = PermissionStatus.NOT_GIVEN
}
