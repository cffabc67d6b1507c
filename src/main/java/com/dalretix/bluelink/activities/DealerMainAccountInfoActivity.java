package com.dalretix.bluelink.activities;

/**
 * Declares no members.
 */
public class DealerMainAccountInfoActivity {
}
