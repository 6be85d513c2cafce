/*
 * Stand-in for the Bugly upgrade module (not served by the registry): only the member this app
 * reads, written from its callers. Describes a newer version.
 */
package com.tencent.bugly.beta;

public class UpgradeInfo {
    public int versionCode;
}
