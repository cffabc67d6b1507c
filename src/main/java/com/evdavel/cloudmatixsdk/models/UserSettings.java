package com.evdavel.cloudmatixsdk.models;

import java.io.Serializable;

/**
 * Nested object of the server's JSON; the app reads none of its fields.
 */
public class UserSettings implements Serializable {
}
