// Stand-in for the Button merchant SDK (not served): a product that can be tracked.
package com.usebutton.merchant;

public interface ButtonProductCompatible {
}
