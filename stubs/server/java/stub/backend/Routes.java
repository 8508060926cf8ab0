/*
 * Stand-in for the app's backend, which can't be had: the route table of the stub server. Each
 * line is "path operation collection shape [option=value ...]": the path as app.network.ApiService
 * and CardApiService name it (without the card/, ai/ or deeplink/ host prefix; {x} is a path
 * parameter), the operation StubBackend.run performs on the collection, and the shape of the
 * reply's data (list, paged = PaginatedResponse, bare = a JSON array without the envelope,
 * one = an object, value = a single value, raw = envelope fields beside the object; the op doc
 * answers the collection's first object as it is, for hosts whose replies have no envelope). With
 * the option get=shape, a GET to the path is answered in that shape instead (one path the app asks
 * both ways, each expecting its own answer).
 */
package stub.backend;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Parses the route table once, in a static block, into Route objects kept in table order. Each
 * line splits on single spaces into path, op, collection and shape, and every later word becomes
 * an option whose value is the text after its first '=' or empty when there is none, so "mine"
 * maps to "" and "field=link" to "link". A path of "/" is stored as the empty string. find first
 * looks for an exact path match and only then tries routes with a {x} parameter: the text after
 * the fixed prefix becomes the value if it is non-empty and has no slash, stored under the route's
 * param option if it has one, else under x, so get_stickers_by_stickerid/42 puts 42 under
 * sticker_category_id. Both scans go in table order, so the first matching route wins.
 */
final class Routes {
    static final class Route {
        final String path;
        final String op;
        final String coll;
        final String shape;
        final Map<String, String> opts;

        Route(String path, String op, String coll, String shape, Map<String, String> opts) {
            this.path = path;
            this.op = op;
            this.coll = coll;
            this.shape = shape;
            this.opts = opts;
        }

        String opt(String key, String dflt) {
            return opts.getOrDefault(key, dflt);
        }
    }

    private static final String[] TABLE = {
        "login signin users one",
        "cc_template list templates list",
        "send_otp send_otp - value",
        "verify_otp verify_otp - one",
        "delete_user_template delete templates value",
        "update_brand upsert brands one primary",
        "create_new_brand upsert brands one",
        "get_brands_by_user list brands list mine",
        "get_subcategory list sub_categories list",
        "get_category list categories list",
        "get_website_layout list website_layouts bare",
        "get_business_card_template list business_card_templates bare",
        "get_website_details_by_id/{id} get business_cards one",
        "store_multipage_bizcard_details upsert business_cards raw",
        "get_multipage_bizcard_details_by_userid get business_cards one mine",
        "get_paginated_whatsapp_sticker_all_status list whatsapp_stickers list alias=status:active:activate",
        "get_whatsapp_sticker_by_id get whatsapp_stickers one",
        "upsert_whatsapp_sticker upsert whatsapp_stickers value role",
        "deactivate_whatsapp_sticker patch whatsapp_stickers value set=status:deactivate role",
        "deactivate_layout patch layouts value role",
        "delete_whatsapp_sticker delete whatsapp_stickers value role",
        "delete_layout delete layouts value role",
        "save_fcm_token meset users one",
        "get_politician_by_id get politicians one",
        "get_politicians compose - one parts=politicians:politicians;followed_politicians:politician_follows:mine:politician_id",
        "get_bookmarked_template_ids ids bookmarks list target=templateid",
        "bind_uid_with_multipage_card upsert card_orders value",
        "follow_unfollow_politisian toggle politician_follows value target=politician_id",
        "get_list_language list languages list",
        "getDeepLinkUrl/ get deeplinks one",
        "v1/search doc stock_pexels_photos -",
        "videos/search doc stock_pexels_videos -",
        "api/ doc stock_pixabay_images -",
        "api/videos doc stock_pixabay_videos -",
        "search/photos doc stock_unsplash_photos -",
        "saveDeepLinkClick upsert deeplink_clicks value",
        "get_all_template_size list template_sizes list",
        "get_all_font list fonts list",
        "get_common_fonts list fonts list",
        "get_fonts_for_language list fonts list",
        "get_category_audio list audio_categories list",
        "get_custom_jingle_category_audio list jingle_categories list",
        "get_artist_audio_by_language_code list audio_artists list",
        "get_gradiant_color list gradients list",
        "get_background_category_img list backgrounds list",
        "get_industry_specific_data list logos list",
        "get_sub_category_subind_wise list industry_sub_categories list",
        "get_sub_industry_who_has_logo list sub_industries list",
        "create_update_logo upsert logos value role",
        "delete_logo delete logos value role",
        "get_common_logo_template list logos list",
        "get_search_page_data compose - one parts=sub_categories:sub_categories;categories:categories;whatsapp_sticker_categories:whatsapp_sticker_categories;video_layout_categories:video_layout_categories",
        "get_sub_industry_text_languages distinct text_contents list field=language",
        "get_sub_industry_text_contents list text_contents list",
        "get_list_products list products list",
        "get_homepage_calendar list events list",
        "get_paginated_learn_status_by_category list learn paged",
        "get_paginated_status_by_category list statuses paged",
        "get_paginated_learn_status_all_data list learn paged",
        "get_paginated_status_all_data list statuses paged",
        "get_paginated_cropper_images_v2 list cropper_images list",
        "get_homepage_festival_calendar compose - one parts=advertisements:advertisements;industry_sub_category:industry_sub_categories;template_category:categories;whatsapp_sticker_category:whatsapp_sticker_categories;lottie:video_layout_categories;festival_themes:festival_themes",
        "save_not_found_city upsert not_found_cities value",
        "get_upcomming_event list events list",
        "get_upcomming_trends list trends list",
        "save_not_found_industry upsert not_found_industries value",
        "getuser_planinfo userplan users one",
        "get_list_sub_industry list sub_industries list",
        "get_poster_page_sub_category list sub_categories list",
        "get_subindustryinfo get sub_industries one",
        "get_similar_industry_by_sub_industry list sub_industries list",
        "last_used_content_saved_date get text_content_use value field=created_at",
        "get_active_whatsapp_sticker_category list whatsapp_sticker_categories list",
        "get_active_status_category list status_categories list",
        "get_active_layout_category list layout_categories list",
        "get_paginated_user_template list templates paged mine text=sub_industry_type",
        "get_user_downloaded_templates list template_use_logs paged mine",
        "get_active_pricing_plan list plans list",
        "generate_plan_purchase_lead upsert purchase_leads one",
        "cancel_subscription upsert subscription_cancellations value",
        "get_razorpay_app_id config config value key=razorpay_app_id",
        "get_auto_product_ad_slogan list ad_slogans list",
        "app_server_status alive - value",
        "search_area list cities list search=search_key:sub_locality,taluka_name,city_name",
        "save_user_city meset users one",
        "save_user_city_full_information meset users value",
        "get_notification list notifications list",
        "user_business_category_preference meset users one",
        "/ list translations list",
        "follow_unfollow toggle brand_follows value target=brand_id",
        "followed_ids compose - one parts=brands:brand_follows:mine:brand_id;politicians:politician_follows:mine:politician_id",
        "delete_feed delete feeds value",
        "get_evritia_by_id/{id} get business_cards one",
        "create_update_publish_feed upsert feeds value rename=array_images:images",
        "get_publish_feed list feeds list mine",
        "search_template list templates list search=search_keyword:template_name",
        "save_campaign_source meset users one",
        "deactivate_text_theme patch text_themes value set=status:deactivate role",
        "delete_text_theme delete text_themes value role",
        "upsert_text_theme upsert text_themes value role",
        "get_purchase_log list purchases list mine",
        "get_list_shapes list shapes list",
        "get_effects list effects list",
        "get_user_business_data get gst_details one mine",
        "get_pcc_statistics count templates one",
        "get_order_id_of_multipage_bizcard1 upsert card_orders value",
        "bg_remove_plan_purchase upsert purchase_leads value",
        "get_bg_remove_plan list bg_remove_plans list",
        "get_caption_by_user_id list captions list mine",
        "get_active_caption_by_priority list caption_categories list",
        "get_captions_by_caption_category_id list captions list match=category_id:category_id",
        "add_update_user_caption upsert captions value rename=message:caption",
        "get_captions_by_template_sub_category list captions list match=sub_category_id:sub_category_id",
        "advertisement_count upsert advertisement_views value",
        "get_posterwise_earning list earnings paged mine",
        "get_settlement list settlements paged mine",
        "get_datewiseposter daily earnings list mine",
        "get_card_details_byuserid get business_cards one mine",
        "templates_by_sub_category list templates list match=sub_category_id:sub_category_id text=sub_industry_type",
        "get_user_free_credit plan users one",
        "get_daily_credits count template_use_logs one",
        "get_referral_history list referrals list mine",
        "get_referral_balance count referrals one",
        "get_content_creator_templates list templates list match=content_creator_id:partner_cc_id text=sub_industry_type",
        "get_translate_template translate template_translations list",
        "create_partner_content_creator upsert partner_requests value",
        "get_active_designer list designers list",
        "get_order_idof_card1 upsert card_orders value",
        "unblur_image echo - one",
        "deduct_user_bgcredits upsert bg_remove_logs value",
        "upsert_layout upsert layouts value role",
        "deduct_user_whatsapp_sticker_credit upsert sticker_credit_logs value",
        "get_paginated_layouts list layouts paged get=list",
        "store_digital_business_card_details upsert business_cards raw",
        "delete_template delete templates value",
        "get_active_pro_page_carousel list pro_page_carousel list",
        "pcc_daily_report count templates one",
        "get_paginated_active_text_theme list text_themes paged",
        "get_paginated_active_deactivate_text_theme list text_themes paged",
        "get_character_paginated list characters list",
        "active_inactive_character patch characters value role",
        "create_character upsert characters value role",
        "delete_character_by_id/{id} delete characters value role",
        "generate_animation_for_user cartoon_order cartoon_orders value",
        "update_cartoon_animation_status patch cartoons value role",
        "save_script upsert cartoon_scripts value role",
        "get_character_poses list poses list",
        "get_mouth_set list mouth_sets list",
        "cartoon_by_id get cartoons one",
        "get_saved_templates_of_user list templates list mine text=sub_industry_type",
        "get_template_details_of_user get templates one",
        "save_userimg_template upsert templates value unwrap=template",
        "save_templete_both upsert templates value role",
        "get_content_creator_cartoons list cartoons list",
        "get_paginated_video_layouts list video_layouts paged",
        "get_video_layout_categories list video_layout_categories list",
        "save_video_layout_logs upsert video_layout_logs list",
        "get_publish_content list publish_content paged",
        "get_sticker_category list sticker_categories list",
        "get_stickers_by_stickerid/{id} list stickers list param=sticker_category_id",
        "get_textures list textures list",
        "get_faqs list faqs list",
        "create_update_frame upsert frames value role",
        "search_sub_category_and_industry_sub_category compose - one parts=sub_category:sub_categories;industry_sub_category:industry_sub_categories;category:categories;whatsapp_sticker_category:whatsapp_sticker_categories;video_layout_category:video_layout_categories search=keyword:sub_category_name,event_name,category_name,layout_name",
        "get_frames list frames list",
        "deactivate_frame patch frames value role",
        "delete_frame delete frames value role",
        "get_active_party_list list parties list",
        "get_admin_frames list frames list",
        "create_update_customer_template_contact upsert customers one key=_id",
        "get_paginated_user_frame list frames paged mine",
        "save_customer_template_setting upsert customer_template_settings value one=owner",
        "get_customer_template_data_by_user_id list customer_template_settings list mine",
        "customer_events_by_date_v2 list customers list mine today=dob,anniversary",
        "template_by_id get templates one",
        "import_customer_conatcts upsert customer_imports one",
        "get_digital_business_card_link list business_cards list mine",
        "get_creative_designer_by_id list designers list mine",
        "create_update_creative_designer upsert designers value",
        "add_bookmark toggle bookmarks value target=templateid",
        "register_mobile_user meset users one free_credits=10",
        "get_filter_brand_list compose - one parts=all_brand:brands;followBrand:brands:linked:brand_follows.brand_id",
        "update_user_business_data upsert gst_details value one=owner",
        "get_statistics_template list templates list mine",
        "update_credits upsert credit_logs value",
        "get_graphics_categories list graphics_categories list",
        "get_graphics_by_graphic_category list graphics list match=graphic_category_id:g_categoryid",
        "get_brand_by_id get brands one",
        "save_image_purchase_lead upsert purchase_leads value",
        "specially_crafted_templates list industry_sub_categories list",
        "get_whatsapp_stickers list whatsapp_stickers list text=sub_industry_type",
        "get_purchased_multipage_card_link get card_orders value mine field=link",
        "cartoon_by_sub_category list cartoons list",
        "get_social_media list social_media list",
        "get_audio_by_id/{id} list audios list",
        "save_print_media_product_design product_side print_media_products value role",
        "templates_by_industry_sub_category list templates list match=industry_sub_category:industry_sub_category text=sub_industry_type",
        "save_user_survey_answer upsert survey_answers value",
        "get_presigned_url presign - value",
        "combo_sub_categories compose - one parts=sub_categories:sub_categories;industry_sub_categories:industry_sub_categories match=category_id:category_id",
        "get_background_category list background_categories list",
        "save_print_media_product_purchase_lead upsert purchase_leads value",
        "get_paginated_print_media_product_image_gallery list print_media_images list",
        "get_user_plan plan users one",
        "logo_purchase_otherinfo upsert purchase_other_info raw",
        "templates_by_brand_id list templates list match=brand_id:brand_id text=sub_industry_type",
        "get_social_media_by_pack_id list social_media_icons list",
        "search_contact_by_number get customers one mine",
        "save_product_lead upsert purchase_leads one",
        "get_purchase_history list purchases list mine",
        "get_guideline/{type} list guidelines list",
        "delete_cartoon_by_id delete cartoons value role",
        "template_wise_sub_industries list sub_industries list",
        "get_pack list social_media_packs list",
        "templates_by_industry_sub_categories list templates list match=industry_sub_categories:industry_sub_category text=sub_industry_type",
        "save_img_template upsert templates value role await=partner_cc_id",
        "get_purchased_card_link get card_orders value mine field=link",
        "get_custom_jingle_audio_by_id/{id} list jingles list",
        "convert_text_to_speech tts tts_requests value",
        "bind_uid_with_card upsert card_orders value",
        "create_update_business_template upsert business_cards raw",
        "api/scan-card upsert scanned_cards one",
        "webp-compress echo - value field=path files",
        "get_homepage_contents compose - one parts=sub_industry:sub_industries;app_server_status:true;get_active_survey:surveys;get_active_video:in_app_videos;get_whats_new:whats_new;get_active_header_advertisement:advertisements;popup_advertisement:popup_advertisements",
        "get_values_by_brand_kit list brand_kit_values list",
        "cartoons_by_industry_sub_category list cartoons list",
        "save_temp_user_fcm_token upsert fcm_tokens value",
        "templates_by_event_id compose - one parts=advertisements:advertisements;templates:templates;cartoonVideo:cartoons text=sub_industry_type",
        "delete_caption_by_id delete captions value param=caption_id",
        "auto_product_ad_template list templates paged",
        "get_youtube_urls list youtube_urls list",
        "get_header_img list header_images list",
        "get_active_print_media_product list print_media_products list",
        "remove_background_image remove_bg bg_remove_requests one",
        "logo_purchase_info upsert purchases value",
        "createWebsite upsert business_cards raw",
        "get_paginated_feed list feeds paged",
        "templates_by_sub_categories list templates list match=sub_category_ids:sub_category_id text=sub_industry_type",
        "verify_mobile_number signin users one",
        "upload_politician_brand me users one",
        "get_business_details me users one",
        "update_user_details meset users one",
        "update_user_profile meset users one",
        "update_profile upsert designers list",
        "save_user_industry meset users one",
        "migrate_industry get sub_industries one",
        "save_text_shuffle upsert text_content_use value",
        "post_template_id upsert template_submissions value",
        "submit_template_edits upsert template_submissions list role",
        "get_slide_show_templates list templates list text=sub_industry_type",
        "save_slide_show upsert templates value role",
        "update_frame_status patch frames value role",
        "get_audio_list list audios list",
        "save_template_use_log upsert template_use_logs value charge=templates",
        "get_birthday_and_anniversary list customers list mine today=dob,anniversary",
        "like_template toggle template_likes value target=templateid",
        "like_feed toggle feed_likes value target=feed_id",
        "get_home_data compose - one parts=advertisements:advertisements;industry_sub_category:industry_sub_categories;template_category:categories;whatsapp_sticker_category:whatsapp_sticker_categories;lottie:video_layout_categories;festival_themes:festival_themes",
        "get_poster_list list templates list mine text=sub_industry_type",
        "update_multipage_evritia upsert business_cards one",
        "update_singlepage_evritia upsert business_cards one",
        "upload_singlepage_card upsert business_cards one",
        "upload_multipage_card upsert business_cards one",
        "get_multipage_templates list website_layouts bare",
        "get_single_templates list business_card_templates bare",
        "get_template_layouts list business_card_templates bare",
        "get_digi_cards list business_card_templates bare",
        "update_industry_sub_category patch industry_sub_categories value param=industry_sub_category",
        "submit_whatsapp_number meset users one",
        "post_user_details plan users one",
        "api/getPaginatedIndustriesData list card_industries list",
        "api/getStatusWiseParties list neev_parties list",
        "api/login neev_login neev_users one",
        "api/getUserBusinessInfo get neev_business_info one param=userId",
        "api/createFreeTrialCard neev_order neev_card_orders one trial",
        "api/updateUserCardInformation upsert neev_business_info one key=_id",
        "api/getPurchasedCards list neev_card_orders list mine has=cardLink",
        "api/getPaginatedCards list neev_cards list search=keyword:name,template_name",
        "api/getCardLink neev_paid neev_card_orders one",
        "getCardDetails get neev_cards one",
        "api/generateOrderId neev_order neev_card_orders one",
        "api/addBusinessInformation upsert neev_business_info one key=_id"
    };

    private static final List<Route> ROUTES = new ArrayList<>();

    static {
        for (String line : TABLE) {
            String[] f = line.split(" ");
            Map<String, String> opts = new LinkedHashMap<>();
            for (int i = 4; i < f.length; i++) {
                int eq = f[i].indexOf('=');
                opts.put(eq < 0 ? f[i] : f[i].substring(0, eq), eq < 0 ? "" : f[i].substring(eq + 1));
            }
            ROUTES.add(new Route(f[0].equals("/") ? "" : f[0], f[1], f[2], f[3], opts));
        }
    }

    private Routes() {
    }

    /** The route of a path; path parameters ({x}) go into params under their names. */
    static Route find(String path, Map<String, String> params) {
        for (Route r : ROUTES) {
            if (r.path.equals(path)) return r;
        }
        for (Route r : ROUTES) {
            int open = r.path.indexOf('{');
            if (open < 0 || !path.startsWith(r.path.substring(0, open))) continue;
            String name = r.path.substring(open + 1, r.path.indexOf('}'));
            String value = path.substring(open);
            if (value.isEmpty() || value.contains("/")) continue;
            params.put(r.opts.getOrDefault("param", name), value);
            return r;
        }
        return null;
    }

    /** Every path served, for a listing. */
    static List<String> paths() {
        List<String> out = new ArrayList<>();
        for (Route r : ROUTES) out.add(r.path);
        return out;
    }
}
