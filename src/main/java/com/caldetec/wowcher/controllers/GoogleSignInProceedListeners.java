/*
 * Single callback that continues a process, given one boolean flag.
 */
package com.caldetec.wowcher.controllers;

public interface GoogleSignInProceedListeners {
    void continueProcess(boolean isForeActionRequired);
}
