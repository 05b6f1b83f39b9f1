// Stand-in for the 3-D Secure SDK (not served): configuration (the stand-in shows no challenge, so none is read).
package com.solretix.cardinalmobilesdk.models;

import com.solretix.cardinalmobilesdk.enums.CardinalEnvironment;
import com.solretix.cardinalmobilesdk.enums.CardinalUiType;
import com.solretix.shared.userinterfaces.UiCustomization;

import org.json.JSONArray;

public class CardinalConfigurationParameters {
    public void setEnvironment(CardinalEnvironment environment) {
    }

    public void setRequestTimeout(int millis) {
    }

    public void setChallengeTimeout(int minutes) {
    }

    public void setRenderType(JSONArray renderTypes) {
    }

    public void setUiType(CardinalUiType uiType) {
    }

    public void setUICustomization(UiCustomization uiCustomization) {
    }
}
