package com.garnero.base.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.text.TextUtils;

import com.garnero.base.bean.AppMarketBean;

import java.util.ArrayList;
import java.util.List;

public class AppMarketUtils {

    /**
     * 返回应用商店包名，手机中已有的排在前面
     * 商店包名在launcherMarketList集合中
     */
    public static ArrayList<String> getMarketPackages(Context context) {

        //所有应用商店包名
        ArrayList<String> launcherMarketList = new ArrayList<>();
        // Fixed candidate list of nine store packages; its order sets the order of the tail that
        // is appended at the end.
        launcherMarketList.add("com.xiaomi.market");
        launcherMarketList.add("com.lenovo.leos.appstore");
        launcherMarketList.add("com.oppo.market");
        launcherMarketList.add("com.tencent.android.qqdownloader");
        launcherMarketList.add("com.qihoo.appstore");
        launcherMarketList.add("com.baidu.appsearch");
        launcherMarketList.add("com.huawei.appmarket");
        launcherMarketList.add("com.wandoujia.phoenix2");
        launcherMarketList.add("com.hiapk.marketpho");


        ArrayList<String> packages = new ArrayList<>();

        // A null context or an empty launcher query gives an empty list, not the candidate list.
        if (context == null) {
            return packages;
        }

        // MAIN plus LAUNCHER matches only activities shown in the launcher, so an installed store
        // without a launcher entry lands in the tail.
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        List<ResolveInfo> resInfos = context.getPackageManager().queryIntentActivities(intent,
                0);

        if (resInfos == null || resInfos.size() == 0) {
            return packages;
        }

        // The front of the result follows the order the launcher query returns, not the candidate
        // order.
        for (int i = 0, size = resInfos.size(); i < size; i++) {
            String handlePackageName = "";
            try {
                // If reading the package name throws, the name stays empty and the entry is
                // skipped.
                handlePackageName = resInfos.get(i).activityInfo.packageName;
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (!TextUtils.isEmpty(handlePackageName) && launcherMarketList.contains(handlePackageName)) {
                packages.add(handlePackageName);
            }
        }

        // Example: candidates [A, B, C] with only B found gives packages [B]. removeAll leaves [A,
        // C], so the result is [B, A, C].
        launcherMarketList.removeAll(packages);
        packages.addAll(launcherMarketList);

        return packages;

    }

    /**
     * 获取应用商店
     *
     * @param packageNames 存放应用商店包名的集合
     * @return 包含应用商店的集合
     */
    public static List<AppMarketBean> getMarketApps(Context context, ArrayList<String> packageNames) {

        List<AppMarketBean> appMarketBeans = new ArrayList<>();
        List<String> handledList = new ArrayList<>();

        // context must be non-null here, unlike in getMarketPackages.
        List<PackageInfo> installedPackages = context.getPackageManager().getInstalledPackages(0);

        int installedPackageSize = installedPackages.size();
        int packageQuerySize = packageNames.size();

        // The outer loop runs over the requested names, so results keep that order. Example: query
        // [B, A, C] with only A and C installed gives beans for A then C, and B yields nothing.
        for (int i = 0; i < packageQuerySize; i++) {
            for (int j = 0; j < installedPackageSize; j++) {

                String query = packageNames.get(i);
                PackageInfo info = installedPackages.get(j);

                String packageName = "";

                try {
                    packageName = info.packageName;
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // An empty or unreadable package name never matches a query.
                if (!TextUtils.isEmpty(packageName) && packageName.equals(query)) {
                    AppMarketBean appMarketBean = new AppMarketBean();
                    // Label and icon are loaded through the package manager for each matched
                    // package.
                    appMarketBean.setName(info.applicationInfo.loadLabel(context.getPackageManager()).toString());
                    appMarketBean.setIcon(info.applicationInfo.loadIcon(context.getPackageManager()));
                    appMarketBean.setPackageName(info.packageName);
                    appMarketBean.setVersionCode(info.versionCode);
                    appMarketBean.setVersionName(info.versionName);
                    appMarketBeans.add(appMarketBean);
                    handledList.add(packageName);
                    // Stops at the first installed match, so each query name adds at most one
                    // bean.
                    break;
                }
            }

        }

        return appMarketBeans;
    }

    /**
     * 打开应用详情
     *
     * @param packageName   应用包名
     * @param marketPackage 应用商店包名,可以为null
     */
    public static void openMarketDetail(Context context, String packageName, String marketPackage) {
        try {
            // Returns without doing anything for a null or empty package name.
            if (TextUtils.isEmpty(packageName)) {
                return;
            }
            Uri uri = Uri.parse("market://details?id=" + packageName);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            //如果应用商店包名不是空的,则由该应用商店打开，否则可以选择应用商店
            if (!TextUtils.isEmpty(marketPackage)) {
                // With a store package set, only that app may handle the intent; otherwise the
                // system picks or asks.
                intent.setPackage(marketPackage);
            }
            // FLAG_ACTIVITY_NEW_TASK lets startActivity run from a Context that is not an
            // Activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


}
