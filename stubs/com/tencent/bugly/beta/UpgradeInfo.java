/*
 * Stand-in for the Bugly upgrade module, which reports to its servers from start-up; none is here.
 * Only the member this app reads, written from its callers. Describes a newer version.
 */
package com.tencent.bugly.beta;

public class UpgradeInfo {
    public int versionCode;
}
