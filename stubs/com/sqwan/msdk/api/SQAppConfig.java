// Stand-in for the 37 mobile SDK's app configuration (not served by any registry); only its type is used.
package com.sqwan.msdk.api;

public class SQAppConfig {
}
