package android.support.v7.a;

public final class j
{

    public static final int abc_action_bar_home_description = 0x7f080000;
    /**
     * Values do not follow field order. This one is 0x7f0800ed, while its neighbours are
     * 0x7f080000 and 0x7f080001, so a value cannot be inferred from a field's position.
     */
    public static final int abc_action_bar_home_description_format = 0x7f0800ed;
    public static final int abc_action_bar_home_subtitle_description_format = 0x7f0800ee;
    public static final int abc_action_bar_up_description = 0x7f080001;
    public static final int abc_action_menu_overflow_description = 0x7f080002;
    public static final int abc_action_mode_done = 0x7f080003;
    public static final int abc_activity_chooser_view_see_all = 0x7f080004;
    public static final int abc_activitychooserview_choose_application = 0x7f080005;
    public static final int abc_search_hint = 0x7f0800ef;
    public static final int abc_searchview_description_clear = 0x7f080006;
    public static final int abc_searchview_description_query = 0x7f080007;
    public static final int abc_searchview_description_search = 0x7f080008;
    public static final int abc_searchview_description_submit = 0x7f080009;
    public static final int abc_searchview_description_voice = 0x7f08000a;
    public static final int abc_shareactionprovider_share_with = 0x7f08000b;
    public static final int abc_shareactionprovider_share_with_application = 0x7f08000c;
    public static final int abc_toolbar_collapse_description = 0x7f0800f0;

}
