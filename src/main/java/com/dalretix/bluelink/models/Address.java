package com.dalretix.bluelink.models;

/**
 * The address part of the registration data in RegisterAccount; nothing reads its fields yet.
 */
public class Address {
}
