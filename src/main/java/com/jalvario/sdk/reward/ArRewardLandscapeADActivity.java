package com.jalvario.sdk.reward;

/**
 * The landscape reward screen: the portrait one, locked to landscape by the manifest.
 */
public class ArRewardLandscapeADActivity extends ArRewardPortraitADActivity {
}
