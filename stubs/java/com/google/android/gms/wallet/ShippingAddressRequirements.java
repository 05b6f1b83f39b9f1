// Stand-in for Play services wallet (not served): the countries Google Pay may ship to (nothing here reads them).
package com.google.android.gms.wallet;

import java.util.Collection;

public final class ShippingAddressRequirements {
    private ShippingAddressRequirements() {
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static final class Builder {
        /**
         * Drops the codes, unlike Play services, which keeps them.
         */
        public Builder addAllowedCountryCodes(Collection<String> countryCodes) {
            return this;
        }

        public ShippingAddressRequirements build() {
            return new ShippingAddressRequirements();
        }
    }
}
