/*
 * Keeps one shared tracker that holds registered Activities and answers two foreground questions
 * by asking the system ActivityManager. addActivity and removeActivity edit the shared list, while
 * isAppForeground and isTopActivity never read it and query running processes or tasks instead.
 */
package com.garnero.base.utils;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Singleton holding a list of Activities that were passed to addActivity and not yet to
 * removeActivity, each held at most once.
 */
public class ActivityTracker {

    /**
     * Created on the first getInstance call; every later call returns that same object.
     */
    private static ActivityTracker instance;
    private List<Activity> activities = new ArrayList<>();

    private ActivityTracker() {
    }

    public static ActivityTracker getInstance() {
        if (instance == null) {
            instance = new ActivityTracker();
        }
        return instance;
    }

    /**
     * 向集合中添加Activity
     */
    public void addActivity(Activity activity) {
        // contains compares with equals, so an Activity passed twice is stored once.
        if (activities.contains(activity)) {
            return;
        }
        activities.add(activity);
    }

    /**
     * 从集合中移除已销毁的Activity
     */
    public void removeActivity(Activity activity) {
        // Removing an Activity that was never added leaves the list unchanged.
        activities.remove(activity);
    }

    /**
     * 判断App是否在前台
     */
    public boolean isAppForeground(Context context) {
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> appProcessList =
                activityManager != null ? activityManager.getRunningAppProcesses() : null;
        // Both a missing ActivityManager service and a null process list end here as false.
        if (null == appProcessList) {
            return false;
        }
        for (ActivityManager.RunningAppProcessInfo processInfo : appProcessList) {
            // A process counts only if its name equals the package name exactly and its importance
            // is IMPORTANCE_FOREGROUND. A process of this package in any other state does not
            // count.
            if (processInfo.processName.equals(context.getPackageName())
                    && processInfo.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                return true;
            }
        }
        return false;
    }

    /**
     * 查询指定的Activity是否在栈顶
     */
    public boolean isTopActivity(Context context, String className) {
        if (context == null || TextUtils.isEmpty(className)) {
            return false;
        }
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Asks for at most one task, the most recent, so the loop checks at most one top activity.
        List<ActivityManager.RunningTaskInfo> taskInfos = am.getRunningTasks(1);
        Iterator<ActivityManager.RunningTaskInfo> it = taskInfos.iterator();
        while (it.hasNext()) {
            ActivityManager.RunningTaskInfo runningTaskInfo = it.next();
            // Substring match on the short class name: className "Main" matches ".MainActivity",
            // and so does "Activity".
            if (runningTaskInfo.topActivity.getShortClassName().contains(className)) {
                return true;
            }
        }
        return false;
    }

}
