/*
 * Receives video player events for one ad campaign and turns playback progress into one-time
 * reports. The constructor stores the campaign, unit ID, context and listener, and builds the b_2
 * and w helpers only when a context is given; the no-argument constructor leaves every field
 * unset. onPlayProgress does most of the work: it sends the campaign's impression URLs once its
 * TImp second is reached, sends the per-second URLs from getAdvImpList or, failing those, the
 * whole getAdUrlList once, and passes codes 1 and 3 to videocommon.d.a.a. onPlayCompleted passes
 * codes 2 and 4, and errors reach the listener only once.
 */
package com.mintegral.msdk.videofeeds.c;

import android.content.Context;
import android.text.TextUtils;

import com.mintegral.msdk.base.b.i;
import com.mintegral.msdk.base.b.m;
import com.mintegral.msdk.base.b.w;
import com.mintegral.msdk.base.common.e.b_2;
import com.mintegral.msdk.base.entity.CampaignEx;
import com.mintegral.msdk.base.entity.q;
import com.mintegral.msdk.base.utils.g;

import java.util.Iterator;
import java.util.Map;

public class a
        implements
        com.mintegral.msdk.playercommon.c {
    private static final String g_3 = a.class.getName();
    private d o;
    /**
     * Second from the previous onPlayProgress call, or -1 before the first call; the next call
     * compares its own second against it.
     */
    private int p = -1;
    private CampaignEx j;
    /**
     * Set once code 1 has been sent during the first playback.
     */
    private boolean b_3;
    /**
     * Set by the first onPlayCompleted; from then on, onPlayProgress switches from first-play
     * handling to replay handling.
     */
    private boolean a_4;
    /**
     * Toggles once per replay: it is set when onPlayProgress sends code 3 and cleared when
     * completion sends code 4, so each replay reports each code once.
     */
    private boolean c_3;
    /**
     * Ensures the listener receives only the first play error.
     */
    private boolean d;
    private Context i_3;
    private b_2 m_2;
    private w n;
    private String k;
    /**
     * Set once the impression steps a() and b() have run for the first playback.
     */
    private boolean e;
    /**
     * Maps playback seconds to URLs, taken from the campaign; entries are removed from it as they
     * are sent.
     */
    private Map<Integer, String> l;
    private com.mintegral.msdk.videocommon.download.a h;
    /**
     * Set after getAdUrlList has been sent, so that list goes out only once.
     */
    private boolean f;

    public a(com.mintegral.msdk.videocommon.download.a downloadListener, Context context, CampaignEx campaign, String unitId, d listener) {
        this.h = downloadListener;
        this.i_3 = context;
        this.j = campaign;
        this.k = unitId;
        this.o = listener;
        if (context != null) {
            this.m_2 = new b_2(context);
            this.n = w.a(i.a(context));
        }
        if (campaign != null) {
            this.l = campaign.getAdvImpList();
        }
    }

    public a() {

    }

    public final d a() {
        return this.o;
    }

    @Override
    public void onPlayStarted(int total) {
        g.b(g_3, "onPlayStarted");
    }

    @Override
    public void onPlayCompleted() {
        g.b(g_3, "onPlayCompleted");
        // The first completion sends code 2 and sets a_4; a later completion sends code 4 only if
        // a replay has sent code 3 since then, and clears the flag.
        if (!this.a_4) {
            com.mintegral.msdk.videocommon.d.a.a(this.i_3, this.j, 2, this.k);
            this.a_4 = true;
        } else if (this.c_3) {
            com.mintegral.msdk.videocommon.d.a.a(this.i_3, this.j, 4, this.k);
            this.c_3 = false;
        }
    }

    @Override
    public void onPlayError(String errMsg) {
        if ((this.o != null) && (!this.d)) {
            this.o.a(errMsg);
            this.d = true;
        }
        g.b(g_3, "onPlayError errorStr:" + errMsg);
        if (this.h != null) {
            this.h.a(true);
        }
        try {
            // The report is built only when there is a campaign, a non-empty message and a
            // context. It uses the notice URL when present and otherwise the click URL, and it is
            // dropped when w was never created.
            if ((this.j != null) && (!TextUtils.isEmpty(errMsg)) && (this.i_3 != null)) {
                int requestId = com.mintegral.msdk.base.utils.c.g();
                q report;
                if (this.j.getNoticeUrl() != null) {
                    report = new q("2000024", requestId, this.j.getNoticeUrl(), errMsg, com.mintegral.msdk.base.utils.c.a(this.i_3, requestId));
                } else {
                    report = new q("2000024", requestId, this.j.getClickURL(), errMsg, com.mintegral.msdk.base.utils.c.a(this.i_3, requestId));
                }
                if (this.n != null) {
                    this.n.a(report);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onPlaySetDataSourceError(String errMsg) {
    }

    @Override
    public void onPlayProgressMS(int total, int duration) {
        g.b(g_3, "onPlayProgressMS");
    }

    @Override
    public void onPlayProgress(int second, int total) {
        try {
            // Runs only during the first playback, so replays send no impression or tracking URLs.
            if (!this.a_4) {
                try {
                    if ((!this.e) && (this.j != null)) {
                        if (this.j.getTImp() != 0) {
                            // Example: with TImp 5 on a 3-second video, this fires at second 3
                            // because min(5,3)=3; when TImp is 0, the else branch fires on the
                            // first progress event.
                            if (second == Math.min(this.j.getTImp(), total)) {
                                a(this.j);
                                b(this.j);
                                if (this.o != null) {
                                    this.o.b();
                                }
                                this.e = true;
                            }
                        } else {
                            a(this.j);
                            b(this.j);
                            this.e = true;
                            if (this.o != null) {
                                this.o.b();
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                try {
                    if (this.j != null) {
                        // The per-second map takes priority: each entry fires when its key equals
                        // the current second and is then removed. The flat getAdUrlList is used
                        // only when the map is null or empty, and both paths require m_2, which
                        // exists only when a context was given.
                        if ((this.l != null) && (this.l.size() > 0)) {
                            Iterator<Map.Entry<Integer, String>> iterator = this.l.entrySet().iterator();
                            while (iterator.hasNext()) {
                                Map.Entry<Integer, String> entry = iterator.next();
                                Integer key = entry.getKey();
                                String value = entry.getValue();
                                if ((second == key) && (this.m_2 != null) && (!TextUtils.isEmpty(value))) {
                                    com.mintegral.msdk.click.a.a(this.i_3, this.j, this.k, value, false, false);
                                    iterator.remove();
                                }
                            }
                        } else if ((this.j.getAdUrlList() != null) && (this.j.getAdUrlList().size() > 0) && (!this.f)) {
                            for (String value : this.j.getAdUrlList()) {
                                if ((this.m_2 != null) && (!TextUtils.isEmpty(value))) {
                                    com.mintegral.msdk.click.a.a(this.i_3, this.j, this.k, value, false, true);
                                }
                            }
                            this.f = true;
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            g.b(g_3, "onPlayStarted");
            // Code 1 is sent once on the first play; code 3 is sent once per replay, until
            // completion clears c_3.
            if (!this.a_4) {
                if (!this.b_3) {
                    com.mintegral.msdk.videocommon.d.a.a(this.i_3, this.j, 1, this.k);
                    this.b_3 = true;
                }
            } else if (!this.c_3) {
                com.mintegral.msdk.videocommon.d.a.a(this.i_3, this.j, 3, this.k);
                this.c_3 = true;
            }
            if (this.h != null) {
                this.h.a(true);
            }
            g.b(g_3, "onPlayProgress timeCountDown:" + second);
            com.mintegral.msdk.c.b_2.a();
            com.mintegral.msdk.c.d d = com.mintegral.msdk.c.b_2.c(com.mintegral.msdk.base.controller.a.d().j(), this.k);
            com.mintegral.msdk.base.controller.b.a().a(com.mintegral.msdk.base.controller.a.d().h()).a(this.j == null ? "" : this.j.getVideoUrlEncode(), second, total, d.g(), d.f());
            // the same position reported twice in a row means playback has stalled
            if (this.p == second) {
                com.mintegral.msdk.base.controller.b.a().a(com.mintegral.msdk.base.controller.a.d().h()).b(this.j == null ? "" : this.j.getVideoUrlEncode());
            }
            // Must be updated after the comparison above, so the next event compares against this
            // second.
            this.p = second;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void OnBufferingStart(String message) {
        if (this.o != null) {
            // Buffering start is passed to the listener as an error, without the one-time guard
            // that onPlayError uses, and it triggers the same b(...) call as a repeated position
            // in onPlayProgress.
            this.o.a("player buffer timeout");
        }
        g.b(g_3, "onBufferTimeOut");
        com.mintegral.msdk.base.controller.b.a().a(com.mintegral.msdk.base.controller.a.d().h()).b(this.j == null ? "" : this.j.getVideoUrlEncode());
    }

    @Override
    public void OnBufferingEnd() {
    }

    /**
     * Sends the campaign's impression URL when it has one. It then calls b(id) on a new thread so
     * that step stays off the player callback thread, and failures there are only logged.
     */
    private void a(final CampaignEx ad) {
        try {
            if ((ad != null) && (!TextUtils.isEmpty(ad.getImpressionURL()))) {
                com.mintegral.msdk.click.a.a(this.i_3, ad, this.k, ad.getImpressionURL(), false, true);
                com.mintegral.msdk.base.common.a.c.b(this.k, this.j, "videofeeds");
            }
            if (ad != null) {
                new Thread(new Runnable() {
                    @Override
                    public final void run() {
                        try {
                            if (a.this.i_3 != null) {
                                m.a(i.a(a.this.i_3)).b(ad.getId());
                            }
                        } catch (Exception e) {
                            g.d(a.g_3, "campain can't insert db");
                        }
                    }
                }).start();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Before sending the only-impression URL, records the current time under it in the static map
     * videofeeds.b.a.d_3; the step is skipped when that map is null or the URL is empty.
     */
    private void b(CampaignEx ad) {
        try {
            if ((ad != null) && (!TextUtils.isEmpty(ad.getOnlyImpressionURL())) && (com.mintegral.msdk.videofeeds.b.a.d_3 != null)) {
                com.mintegral.msdk.videofeeds.b.a.d_3.put(ad.getOnlyImpressionURL(), Long.valueOf(System.currentTimeMillis()));
                com.mintegral.msdk.click.a.a(this.i_3, ad, this.k, ad.getOnlyImpressionURL(), false, true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
