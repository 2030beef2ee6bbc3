/*
 * Lists named int constants for colour resources, sorted by value, with gaps where values are
 * skipped.
 */
package app.picker;

/**
 * Every member is a compile-time constant, which Java inlines into code that uses it, so changing
 * a value here needs those callers rebuilt.
 */
public final class ColorRes {
    /**
     * Values run contiguously from 2131034112 to 2131034116 and then jump to 2131034119; no
     * constant here holds the skipped values.
     */
    public static final int abc_background_cache_hint_selector_material_dark = 2131034112;
    public static final int abc_background_cache_hint_selector_material_light = 2131034113;
    public static final int abc_btn_colored_borderless_text_material = 2131034114;
    public static final int abc_btn_colored_text_material = 2131034115;
    public static final int abc_color_highlight_material = 2131034116;
    /**
     * In these dark and light pairs the light id is always one greater than its dark partner, here
     * 2131034119 and 2131034120.
     */
    public static final int abc_hint_foreground_material_dark = 2131034119;
    public static final int abc_hint_foreground_material_light = 2131034120;
    public static final int abc_primary_text_disable_only_material_dark = 2131034121;
    public static final int abc_primary_text_disable_only_material_light = 2131034122;
    public static final int abc_primary_text_material_dark = 2131034123;
    public static final int abc_primary_text_material_light = 2131034124;
    /**
     * These four ids are consecutive, 2131034125 to 2131034128, and share one name prefix.
     */
    public static final int abc_search_url_text = 2131034125;
    public static final int abc_search_url_text_normal = 2131034126;
    public static final int abc_search_url_text_pressed = 2131034127;
    public static final int abc_search_url_text_selected = 2131034128;
    public static final int abc_secondary_text_material_dark = 2131034129;
    public static final int abc_secondary_text_material_light = 2131034130;
    public static final int abc_tint_btn_checkable = 2131034131;
    public static final int abc_tint_default = 2131034132;
    public static final int abc_tint_edittext = 2131034133;
    public static final int abc_tint_seek_thumb = 2131034134;
    public static final int abc_tint_spinner = 2131034135;
    public static final int abc_tint_switch_track = 2131034136;
    /**
     * The values jump from 2131034136 to 2131034142, so the six tint ids above end one group.
     */
    public static final int accent_material_dark = 2131034142;
    public static final int accent_material_light = 2131034143;
    public static final int background_floating_material_dark = 2131034147;
    public static final int background_floating_material_light = 2131034148;
    public static final int background_material_dark = 2131034149;
    public static final int background_material_light = 2131034150;
    public static final int bright_foreground_disabled_material_dark = 2131034151;
    public static final int bright_foreground_disabled_material_light = 2131034152;
    public static final int bright_foreground_inverse_material_dark = 2131034153;
    public static final int bright_foreground_inverse_material_light = 2131034154;
    public static final int bright_foreground_material_dark = 2131034155;
    public static final int bright_foreground_material_light = 2131034156;
    public static final int button_material_dark = 2131034157;
    public static final int button_material_light = 2131034158;
    /**
     * A large gap follows, from 2131034158 to 2131034217, while the names continue in alphabetical
     * order.
     */
    public static final int dim_foreground_disabled_material_dark = 2131034217;
    public static final int dim_foreground_disabled_material_light = 2131034218;
    public static final int dim_foreground_material_dark = 2131034219;
    public static final int dim_foreground_material_light = 2131034220;
    /**
     * This prefixed group runs without gaps from 2131034221 to 2131034243; 2131034244 is skipped
     * before the error colours.
     */
    public static final int dracula_album_dropdown_count_text = 2131034221;
    public static final int dracula_album_dropdown_thumbnail_placeholder = 2131034222;
    public static final int dracula_album_dropdown_title_text = 2131034223;
    public static final int dracula_album_empty_view = 2131034224;
    public static final int dracula_album_popup_bg = 2131034225;
    public static final int dracula_bottom_toolbar_apply = 2131034226;
    public static final int dracula_bottom_toolbar_apply_text = 2131034227;
    public static final int dracula_bottom_toolbar_apply_text_disable = 2131034228;
    public static final int dracula_bottom_toolbar_bg = 2131034229;
    public static final int dracula_bottom_toolbar_preview = 2131034230;
    public static final int dracula_bottom_toolbar_preview_text = 2131034231;
    public static final int dracula_bottom_toolbar_preview_text_disable = 2131034232;
    public static final int dracula_capture = 2131034233;
    /**
     * The mixed-case parts of these names must be matched exactly, since Java identifiers are
     * case-sensitive.
     */
    public static final int dracula_item_checkCircle_backgroundColor = 2131034234;
    public static final int dracula_item_checkCircle_borderColor = 2131034235;
    public static final int dracula_item_placeholder = 2131034236;
    public static final int dracula_page_bg = 2131034237;
    public static final int dracula_preview_bottom_toolbar_apply = 2131034238;
    public static final int dracula_preview_bottom_toolbar_apply_text = 2131034239;
    public static final int dracula_preview_bottom_toolbar_apply_text_disable = 2131034240;
    public static final int dracula_preview_bottom_toolbar_back_text = 2131034241;
    public static final int dracula_primary = 2131034242;
    public static final int dracula_primary_dark = 2131034243;
    public static final int error_color_material_dark = 2131034245;
    public static final int error_color_material_light = 2131034246;
    public static final int foreground_material_dark = 2131034247;
    public static final int foreground_material_light = 2131034248;
    public static final int highlighted_text_material_dark = 2131034251;
    public static final int highlighted_text_material_light = 2131034252;
    public static final int material_blue_grey_800 = 2131034256;
    public static final int material_blue_grey_900 = 2131034257;
    public static final int material_blue_grey_950 = 2131034258;
    public static final int material_deep_teal_200 = 2131034260;
    public static final int material_deep_teal_500 = 2131034261;
    public static final int material_grey_100 = 2131034262;
    public static final int material_grey_300 = 2131034263;
    /**
     * grey_50 comes after grey_300 because the order follows character comparison of names, where
     * 5 sorts after 3, and not numeric size.
     */
    public static final int material_grey_50 = 2131034264;
    public static final int material_grey_600 = 2131034265;
    public static final int material_grey_800 = 2131034266;
    public static final int material_grey_850 = 2131034267;
    public static final int material_grey_900 = 2131034268;
    /**
     * The values jump from 2131034268 to 2131034343 before these two entries.
     */
    public static final int notification_action_color_filter = 2131034343;
    public static final int notification_icon_bg_color = 2131034344;
    public static final int preview_bottom_size = 2131034349;
    public static final int preview_bottom_toolbar_bg = 2131034350;
    public static final int primary_dark_material_dark = 2131034351;
    public static final int primary_dark_material_light = 2131034352;
    public static final int primary_material_dark = 2131034353;
    public static final int primary_material_light = 2131034354;
    public static final int primary_text_default_material_dark = 2131034355;
    public static final int primary_text_default_material_light = 2131034356;
    public static final int primary_text_disabled_material_dark = 2131034357;
    public static final int primary_text_disabled_material_light = 2131034358;
    public static final int ripple_material_dark = 2131034360;
    public static final int ripple_material_light = 2131034361;
    public static final int secondary_text_default_material_dark = 2131034362;
    public static final int secondary_text_default_material_light = 2131034363;
    public static final int secondary_text_disabled_material_dark = 2131034364;
    public static final int secondary_text_disabled_material_light = 2131034365;
    public static final int switch_thumb_disabled_material_dark = 2131034370;
    public static final int switch_thumb_disabled_material_light = 2131034371;
    public static final int switch_thumb_material_dark = 2131034372;
    public static final int switch_thumb_material_light = 2131034373;
    public static final int switch_thumb_normal_material_dark = 2131034374;
    public static final int switch_thumb_normal_material_light = 2131034375;
    public static final int tooltip_background_dark = 2131034388;
    public static final int tooltip_background_light = 2131034389;
    /**
     * This group matches the earlier prefixed group entry for entry, offset by 176: 2131034221
     * here becomes 2131034397.
     */
    public static final int zhihu_album_dropdown_count_text = 2131034397;
    public static final int zhihu_album_dropdown_thumbnail_placeholder = 2131034398;
    public static final int zhihu_album_dropdown_title_text = 2131034399;
    public static final int zhihu_album_empty_view = 2131034400;
    public static final int zhihu_album_popup_bg = 2131034401;
    public static final int zhihu_bottom_toolbar_apply = 2131034402;
    public static final int zhihu_bottom_toolbar_apply_text = 2131034403;
    public static final int zhihu_bottom_toolbar_apply_text_disable = 2131034404;
    public static final int zhihu_bottom_toolbar_bg = 2131034405;
    public static final int zhihu_bottom_toolbar_preview = 2131034406;
    public static final int zhihu_bottom_toolbar_preview_text = 2131034407;
    public static final int zhihu_bottom_toolbar_preview_text_disable = 2131034408;
    public static final int zhihu_capture = 2131034409;
    /**
     * This entry has no counterpart in the earlier group, so entries after it are offset by 177
     * instead: 2131034234 there becomes 2131034411 here.
     */
    public static final int zhihu_check_original_radio_disable = 2131034410;
    public static final int zhihu_item_checkCircle_backgroundColor = 2131034411;
    public static final int zhihu_item_checkCircle_borderColor = 2131034412;
    public static final int zhihu_item_placeholder = 2131034413;
    public static final int zhihu_page_bg = 2131034414;
    public static final int zhihu_preview_bottom_toolbar_apply = 2131034415;
    public static final int zhihu_preview_bottom_toolbar_apply_text = 2131034416;
    public static final int zhihu_preview_bottom_toolbar_apply_text_disable = 2131034417;
    public static final int zhihu_preview_bottom_toolbar_back_text = 2131034418;
    public static final int zhihu_primary = 2131034419;
    /**
     * The largest value in the class; the earlier group's last entry, 2131034243, plus 177 gives
     * this 2131034420.
     */
    public static final int zhihu_primary_dark = 2131034420;
}
