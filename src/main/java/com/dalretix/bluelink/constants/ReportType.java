package com.dalretix.bluelink.constants;

/**
 * Kinds of report that can be requested.
 */
public enum ReportType {
    QUICK, // quick report
    AUTO, // auto report
    ENERGY_USAGE, // energy usage report
}
