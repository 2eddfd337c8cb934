/*
 * Runnable that carries out an adapter's post-load steps in order: a non-empty cached list goes to
 * a.access$4200 together with adapter.e, then m.a(i.a(adapter.d_3)).d() runs, then a non-empty ad
 * list from the unit goes to a.access$4100.
 */
package com.mintegral.msdk.videofeeds.a;

import com.mintegral.msdk.base.b.i;
import com.mintegral.msdk.base.b.m;
import com.mintegral.msdk.base.entity.CampaignUnit;
import com.mintegral.msdk.base.utils.g;

import java.util.List;

final class a$3
        implements
        Runnable {
    final List cachedAds;
    final a adapter;
    final CampaignUnit unit;

    a$3(a adapter, List cachedAds, CampaignUnit unit) {
        this.adapter = adapter;
        this.cachedAds = cachedAds;
        this.unit = unit;
    }

    @Override
    public final void run() {
        g.b("VideofeedsAdapter", "在子线程处理业务逻辑 开始");
        if (cachedAds != null && cachedAds.size() > 0) {
            g.b("VideofeedsAdapter", "onload 把广告存在本地 size:" + cachedAds.size());
            a.access$4200(adapter.e, cachedAds);
        }
        // Runs unconditionally, even when both lists are null or empty.
        m.a(i.a(adapter.d_3)).d();
        if (unit != null && unit.getAds() != null && unit.getAds().size() > 0) {
            a.access$4100(adapter, unit.getAds());
        }
        g.b("VideofeedsAdapter", "在子线程处理业务逻辑 完成");
    }
}
