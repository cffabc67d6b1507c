/*
 * Declares the app's Application class, which adds nothing to BaseApplication.
 */
package com.dalretix.bluelink;

import application.BaseApplication;

public class DalretixApp extends BaseApplication {
}
