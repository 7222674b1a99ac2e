/*
 * Maps bracketed tokens such as "[ej-01]" to image resource ids, and turns text into a
 * SpannableString in which each known token is drawn as an ImageSpan. The static block fills nine
 * groups and then adds them to emojiGroups. findEmojiResource searches the groups in that list
 * order, and all three span builders call it. Each builder decodes the resource, scales it to
 * 13/10 of a text size through BitmapRecycler, and spans only the token's characters.
 * FacePagerAdapter reads the named groups directly to fill the picker pages, so these public maps
 * are shared by lookup and display.
 */
package com.weltevik.writing.widgets.comment;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.v4.util.ArrayMap;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.widget.TextView;

import com.weltevik.writing.App;
import com.weltevik.writing.R;
import com.weltevik.writing.util.BitmapRecycler;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class EmojiHelper {

    /**
     * Holds the same map objects as the named fields, not copies, so a change to a named group
     * also changes lookup. Its order is the search order, and a key found in an earlier group
     * wins.
     */
    public static List<ArrayMap<String, Integer>> emojiGroups = new ArrayList<>();
    /**
     * Only this group is created at declaration. The others are assigned in the static block, so
     * all of them are non-null once the class has loaded.
     */
    public static ArrayMap<String, Integer> tiebaFaceGroup1 = new ArrayMap<>();
    public static ArrayMap<String, Integer> tiebaFaceGroup2;
    public static ArrayMap<String, Integer> tiebaFaceGroup3;
    public static ArrayMap<String, Integer> tiebaFaceGroup4;
    public static ArrayMap<String, Integer> dogFaceGroup;
    public static ArrayMap<String, Integer> textEmojiGroup1;
    public static ArrayMap<String, Integer> textEmojiGroup2;
    public static ArrayMap<String, Integer> textEmojiGroup3;
    public static ArrayMap<String, Integer> textEmojiGroup4;

    static {
        // 表情图片
        // 1
        tiebaFaceGroup1.put("[ej-01]", R.mipmap.tieba_emotion_01);
        tiebaFaceGroup1.put("[ej-02]", R.mipmap.tieba_emotion_02);
        tiebaFaceGroup1.put("[ej-03]", R.mipmap.tieba_emotion_03);
        tiebaFaceGroup1.put("[ej-04]", R.mipmap.tieba_emotion_04);
        tiebaFaceGroup1.put("[ej-05]", R.mipmap.tieba_emotion_05);
        tiebaFaceGroup1.put("[ej-06]", R.mipmap.tieba_emotion_06);
        tiebaFaceGroup1.put("[ej-07]", R.mipmap.tieba_emotion_07);
        tiebaFaceGroup1.put("[ej-08]", R.mipmap.tieba_emotion_08);
        tiebaFaceGroup1.put("[ej-09]", R.mipmap.tieba_emotion_09);
        tiebaFaceGroup1.put("[ej-10]", R.mipmap.tieba_emotion_10);
        tiebaFaceGroup1.put("[ej-11]", R.mipmap.tieba_emotion_11);
        tiebaFaceGroup1.put("[ej-12]", R.mipmap.tieba_emotion_12);
        tiebaFaceGroup1.put("[ej-13]", R.mipmap.tieba_emotion_13);
        tiebaFaceGroup1.put("[ej-14]", R.mipmap.tieba_emotion_14);
        tiebaFaceGroup1.put("[ej-15]", R.mipmap.tieba_emotion_15);
        tiebaFaceGroup1.put("[ej-16]", R.mipmap.tieba_emotion_16);
        tiebaFaceGroup1.put("[ej-17]", R.mipmap.tieba_emotion_17);
        tiebaFaceGroup1.put("[ej-18]", R.mipmap.tieba_emotion_18);
        tiebaFaceGroup1.put("[ej-19]", R.mipmap.tieba_emotion_19);
        tiebaFaceGroup1.put("[ej-20]", R.mipmap.tieba_emotion_20);

        // 2
        tiebaFaceGroup2 = new ArrayMap<>();
        tiebaFaceGroup2.put("[ej-21]", R.mipmap.tieba_emotion_21);
        tiebaFaceGroup2.put("[ej-22]", R.mipmap.tieba_emotion_22);
        tiebaFaceGroup2.put("[ej-23]", R.mipmap.tieba_emotion_23);
        tiebaFaceGroup2.put("[ej-24]", R.mipmap.tieba_emotion_24);
        tiebaFaceGroup2.put("[ej-25]", R.mipmap.tieba_emotion_25);
        tiebaFaceGroup2.put("[ej-26]", R.mipmap.tieba_emotion_26);
        tiebaFaceGroup2.put("[ej-27]", R.mipmap.tieba_emotion_27);
        tiebaFaceGroup2.put("[ej-28]", R.mipmap.tieba_emotion_28);
        tiebaFaceGroup2.put("[ej-29]", R.mipmap.tieba_emotion_29);
        tiebaFaceGroup2.put("[ej-30]", R.mipmap.tieba_emotion_30);
        tiebaFaceGroup2.put("[ej-31]", R.mipmap.tieba_emotion_31);
        tiebaFaceGroup2.put("[ej-32]", R.mipmap.tieba_emotion_32);
        tiebaFaceGroup2.put("[ej-33]", R.mipmap.tieba_emotion_33);
        tiebaFaceGroup2.put("[ej-34]", R.mipmap.tieba_emotion_34);
        tiebaFaceGroup2.put("[ej-35]", R.mipmap.tieba_emotion_35);
        tiebaFaceGroup2.put("[ej-36]", R.mipmap.tieba_emotion_36);
        tiebaFaceGroup2.put("[ej-37]", R.mipmap.tieba_emotion_37);
        tiebaFaceGroup2.put("[ej-38]", R.mipmap.tieba_emotion_38);
        tiebaFaceGroup2.put("[ej-39]", R.mipmap.tieba_emotion_39);
        tiebaFaceGroup2.put("[ej-40]", R.mipmap.tieba_emotion_40);
        // 3
        tiebaFaceGroup3 = new ArrayMap<>();
        tiebaFaceGroup3.put("[ej-41]", R.mipmap.tieba_emotion_41);
        tiebaFaceGroup3.put("[ej-42]", R.mipmap.tieba_emotion_42);
        tiebaFaceGroup3.put("[ej-43]", R.mipmap.tieba_emotion_43);
        tiebaFaceGroup3.put("[ej-44]", R.mipmap.tieba_emotion_44);
        tiebaFaceGroup3.put("[ej-45]", R.mipmap.tieba_emotion_45);
        tiebaFaceGroup3.put("[ej-46]", R.mipmap.tieba_emotion_46);
        tiebaFaceGroup3.put("[ej-47]", R.mipmap.tieba_emotion_47);
        tiebaFaceGroup3.put("[ej-48]", R.mipmap.tieba_emotion_48);
        tiebaFaceGroup3.put("[ej-49]", R.mipmap.tieba_emotion_49);
        tiebaFaceGroup3.put("[ej-50]", R.mipmap.tieba_emotion_50);
        tiebaFaceGroup3.put("[ej-52]", R.mipmap.tieba_emotion_52);
        tiebaFaceGroup3.put("[ej-53]", R.mipmap.tieba_emotion_53);
        tiebaFaceGroup3.put("[ej-54]", R.mipmap.tieba_emotion_54);
        tiebaFaceGroup3.put("[ej-55]", R.mipmap.tieba_emotion_55);
        tiebaFaceGroup3.put("[ej-56]", R.mipmap.tieba_emotion_56);
        tiebaFaceGroup3.put("[ej-57]", R.mipmap.tieba_emotion_57);
        tiebaFaceGroup3.put("[ej-58]", R.mipmap.tieba_emotion_58);
        tiebaFaceGroup3.put("[ej-59]", R.mipmap.tieba_emotion_59);
        tiebaFaceGroup3.put("[ej-60]", R.mipmap.tieba_emotion_60);
        tiebaFaceGroup3.put("[ej-61]", R.mipmap.tieba_emotion_61);

        // 4
        tiebaFaceGroup4 = new ArrayMap<>();
        tiebaFaceGroup4.put("[ej-62]", R.mipmap.tieba_emotion_62);
        tiebaFaceGroup4.put("[ej-63]", R.mipmap.tieba_emotion_63);
        tiebaFaceGroup4.put("[ej-64]", R.mipmap.tieba_emotion_64);
        tiebaFaceGroup4.put("[ej-65]", R.mipmap.tieba_emotion_65);
        tiebaFaceGroup4.put("[ej-66]", R.mipmap.tieba_emotion_66);
        tiebaFaceGroup4.put("[ej-67]", R.mipmap.tieba_emotion_67);
        tiebaFaceGroup4.put("[ej-68]", R.mipmap.tieba_emotion_68);
        tiebaFaceGroup4.put("[ej-69]", R.mipmap.tieba_emotion_69);
        tiebaFaceGroup4.put("[ej-70]", R.mipmap.tieba_emotion_70);



        // Sixteen keys, [dog-00] to [dog-15]; FacePagerAdapter shows this group on page 5.
        dogFaceGroup = new ArrayMap<>();
        dogFaceGroup.put("[dog-00]", R.mipmap.tieba_dog00);
        dogFaceGroup.put("[dog-01]", R.mipmap.tieba_dog01);
        dogFaceGroup.put("[dog-02]", R.mipmap.tieba_dog02);
        dogFaceGroup.put("[dog-03]", R.mipmap.tieba_dog03);
        dogFaceGroup.put("[dog-04]", R.mipmap.tieba_dog04);
        dogFaceGroup.put("[dog-05]", R.mipmap.tieba_dog05);
        dogFaceGroup.put("[dog-06]", R.mipmap.tieba_dog06);
        dogFaceGroup.put("[dog-07]", R.mipmap.tieba_dog07);
        dogFaceGroup.put("[dog-08]", R.mipmap.tieba_dog08);
        dogFaceGroup.put("[dog-09]", R.mipmap.tieba_dog09);
        dogFaceGroup.put("[dog-10]", R.mipmap.tieba_dog10);
        dogFaceGroup.put("[dog-11]", R.mipmap.tieba_dog11);
        dogFaceGroup.put("[dog-12]", R.mipmap.tieba_dog12);
        dogFaceGroup.put("[dog-13]", R.mipmap.tieba_dog13);
        dogFaceGroup.put("[dog-14]", R.mipmap.tieba_dog14);
        dogFaceGroup.put("[dog-15]", R.mipmap.tieba_dog15);

        // 文字表情
        // 1
        textEmojiGroup1 = new ArrayMap<>();
        textEmojiGroup1.put("[爱你]", R.mipmap.tieba_emojy_aini);
        textEmojiGroup1.put("[奥特曼]", R.mipmap.tieba_emojy_aoteman);
        textEmojiGroup1.put("[拜拜]", R.mipmap.tieba_emojy_baibai);
        textEmojiGroup1.put("[悲伤]", R.mipmap.tieba_emojy_beishang);
        textEmojiGroup1.put("[鄙视]", R.mipmap.tieba_emojy_bishi);
        textEmojiGroup1.put("[馋嘴]", R.mipmap.tieba_emojy_chanzui);
        textEmojiGroup1.put("[吃惊]", R.mipmap.tieba_emojy_chijing);
        textEmojiGroup1.put("[打哈欠]", R.mipmap.tieba_emojy_dahaqi);
        textEmojiGroup1.put("[打脸]", R.mipmap.tieba_emojy_dalian);
        textEmojiGroup1.put("[锤子]", R.mipmap.tieba_emojy_ding);
        textEmojiGroup1.put("[多啦-1]", R.mipmap.tieba_emojy_dlamx);
        textEmojiGroup1.put("[多啦-2]", R.mipmap.tieba_emojy_dlamcj);
        textEmojiGroup1.put("[多啦-3]", R.mipmap.tieba_emojy_dlams);
        textEmojiGroup1.put("[狗]", R.mipmap.tieba_emojy_doge);
        textEmojiGroup1.put("[二哈]", R.mipmap.tieba_emojy_erha);
        textEmojiGroup1.put("[肥皂]", R.mipmap.tieba_emojy_feizao);
        textEmojiGroup1.put("[感冒]", R.mipmap.tieba_emojy_ganmao);
        textEmojiGroup1.put("[给力]", R.mipmap.tieba_emojy_geili);
        textEmojiGroup1.put("[鼓掌]", R.mipmap.tieba_emojy_guzhang);
        textEmojiGroup1.put("[哈哈]", R.mipmap.tieba_emojy_haha);
        // 2
        textEmojiGroup2 = new ArrayMap<>();
        textEmojiGroup2.put("[害羞]", R.mipmap.tieba_emojy_haixiu);
        textEmojiGroup2.put("[呵呵]", R.mipmap.tieba_emojy_hehe);
        textEmojiGroup2.put("[黑线]", R.mipmap.tieba_emojy_heixian);
        textEmojiGroup2.put("[哼]", R.mipmap.tieba_emojy_heng);
        textEmojiGroup2.put("[花心]", R.mipmap.tieba_emojy_huaxin);
        textEmojiGroup2.put("[互粉]", R.mipmap.tieba_emojy_hufen);
        textEmojiGroup2.put("[囧]", R.mipmap.tieba_emojy_jiong);
        textEmojiGroup2.put("[急眼]", R.mipmap.tieba_emojy_jiyan);
        textEmojiGroup2.put("[可爱]", R.mipmap.tieba_emojy_keai);
        textEmojiGroup2.put("[可怜]", R.mipmap.tieba_emojy_kelian);
        textEmojiGroup2.put("[酷]", R.mipmap.tieba_emojy_ku);
        textEmojiGroup2.put("[困]", R.mipmap.tieba_emojy_kun);
        textEmojiGroup2.put("[懒得理你]", R.mipmap.tieba_emojy_landelini);
        textEmojiGroup2.put("[累]", R.mipmap.tieba_emojy_lei);
        textEmojiGroup2.put("[萌]", R.mipmap.tieba_emojy_meng);
        textEmojiGroup2.put("[喵]", R.mipmap.tieba_emojy_miao);

        textEmojiGroup2.put("[男孩儿]", R.mipmap.tieba_emojy_nanhaier);
        textEmojiGroup2.put("[怒]", R.mipmap.tieba_emojy_nu);
        textEmojiGroup2.put("[怒骂]", R.mipmap.tieba_emojy_numa);
        textEmojiGroup2.put("[女孩儿]", R.mipmap.tieba_emojy_nvhaier);

        //3
        textEmojiGroup3 = new ArrayMap<>();
        textEmojiGroup3.put("[钱]", R.mipmap.tieba_emojy_qian);
        textEmojiGroup3.put("[亲亲]", R.mipmap.tieba_emojy_qinqin);
        textEmojiGroup3.put("[傻眼]", R.mipmap.tieba_emojy_shayan);
        textEmojiGroup3.put("[生病]", R.mipmap.tieba_emojy_shengbing);
        textEmojiGroup3.put("[神马]", R.mipmap.tieba_emojy_shenma);
        textEmojiGroup3.put("[神兽]", R.mipmap.tieba_emojy_shenshou);
        textEmojiGroup3.put("[失望]", R.mipmap.tieba_emojy_shiwang);
        textEmojiGroup3.put("[帅]", R.mipmap.tieba_emojy_shuai);
        textEmojiGroup3.put("[睡觉]", R.mipmap.tieba_emojy_shuijiao);
        textEmojiGroup3.put("[思考]", R.mipmap.tieba_emojy_sikao);
        textEmojiGroup3.put("[太开心]", R.mipmap.tieba_emojy_taikaixin);
        textEmojiGroup3.put("[摊手]", R.mipmap.tieba_emojy_tanshou);
        textEmojiGroup3.put("[偷笑]", R.mipmap.tieba_emojy_touxiao);
        textEmojiGroup3.put("[吐]", R.mipmap.tieba_emojy_tu);
        textEmojiGroup3.put("[兔子]", R.mipmap.tieba_emojy_tuzi);
        textEmojiGroup3.put("[威武]", R.mipmap.tieba_emojy_v5);
        textEmojiGroup3.put("[挖鼻屎]", R.mipmap.tieba_emojy_wabishi);
        textEmojiGroup3.put("[委屈]", R.mipmap.tieba_emojy_weiqu);
        textEmojiGroup3.put("[熊猫]", R.mipmap.tieba_emojy_xiongmao);
        textEmojiGroup3.put("[笑哭]", R.mipmap.tieba_emojy_xiaoku);

        //4
        textEmojiGroup4 = new ArrayMap<>();
        textEmojiGroup4.put("[双喜]", R.mipmap.tieba_emojy_xi);
        textEmojiGroup4.put("[嘻嘻]", R.mipmap.tieba_emojy_xixi);
        textEmojiGroup4.put("[嘘]", R.mipmap.tieba_emojy_xu);
        textEmojiGroup4.put("[阴险]", R.mipmap.tieba_emojy_yinxian);
        textEmojiGroup4.put("[疑问]", R.mipmap.tieba_emojy_yiwen);
        textEmojiGroup4.put("[右哼哼]", R.mipmap.tieba_emojy_youhengheng);
        textEmojiGroup4.put("[晕]", R.mipmap.tieba_emojy_yun);
        textEmojiGroup4.put("[织]", R.mipmap.tieba_emojy_zhi);
        textEmojiGroup4.put("[抓狂]", R.mipmap.tieba_emojy_zhuakuang);
        textEmojiGroup4.put("[猪头]", R.mipmap.tieba_emojy_zhutou);
        textEmojiGroup4.put("[最右]", R.mipmap.tieba_emojy_zuiyou);
        textEmojiGroup4.put("[左哼哼]", R.mipmap.tieba_emojy_zuohengheng);

        // The add order matches the pager's pages 1 to 9. Lookup walks this list front to back
        // over 157 entries in all.
        emojiGroups.add(tiebaFaceGroup1);
        emojiGroups.add(tiebaFaceGroup2);
        emojiGroups.add(tiebaFaceGroup3);
        emojiGroups.add(tiebaFaceGroup4);
        emojiGroups.add(dogFaceGroup);
        emojiGroups.add(textEmojiGroup1);
        emojiGroups.add(textEmojiGroup2);
        emojiGroups.add(textEmojiGroup3);
        emojiGroups.add(textEmojiGroup4);

    }

    /**
     * Treats the whole of source as a single token. The result always carries source's characters,
     * and an image span is added only when source exactly equals a key.
     */
    public static SpannableString buildEmojiSpan(Context context, TextView tv, String source) {
        SpannableString spannable = new SpannableString(source);
        Resources localResources = context.getResources();
        // A whole-string match is needed: "[ej-01] hi" returns null, so the text comes back with
        // no span.
        Integer resId = findEmojiResource(source);
        if (resId != null) {
            Bitmap bitmap = BitmapFactory.decodeResource(localResources, resId);
            // The cast truncates before the integer math, so a text size of 42.5f gives 42 * 13 /
            // 10 = 546 / 10 = 54 pixels.
            int size = ((int) tv.getTextSize()) * 13 / 10;
            bitmap = BitmapRecycler.scaleBitmap(bitmap, size, size);
            ImageSpan imageSpan = new ImageSpan(context, bitmap);
            // The span covers the token from 0 to its length, so the image is drawn in place of
            // the characters, but they stay in the text, and toString() still gives "[ej-01]".
            spannable.setSpan(imageSpan, 0, source.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spannable;
    }

    /**
     * 查找表情图片的资源id
     */
    public static Integer findEmojiResource(String name) {
        // Returns the first matching value, or null when no key matches; a null name also gives
        // null, since equals(null) is false for every key.
        Integer resId = null;
        for (ArrayMap<String, Integer> group : emojiGroups) {
            // Each group is scanned entry by entry rather than looked up by key, so the cost grows
            // with the total number of entries.
            for (Map.Entry<String, Integer> entry : group.entrySet()) {
                if (entry.getKey().equals(name)) {
                    resId = entry.getValue();
                    break;
                }
            }
            // Stops the outer loop as well once a match is found, so later groups are not
            // searched.
            if (resId != null) {
                break;
            }
        }
        return resId;
    }

    /**
     * Spans every known token inside a longer text. size is the base text size in pixels, and
     * images are decoded from the application's resources, so no Context is needed.
     */
    public static SpannableString replaceEmojiText(String text, int size){
        SpannableString sb = new SpannableString(text);
        // Matches "[" followed by the shortest run of non-space characters and then "]". In
        // "a[ej-02]b" the match runs from start 1 to end 8 with group "ej-02"; "[]" and tokens
        // containing spaces never match.
        Pattern p = Pattern.compile("\\[(\\S+?)]");
        Matcher matcher = p.matcher(text);
        while (matcher.find()) {
            int start = matcher.start();
            int end = matcher.end();
            // Rebuilding the brackets around group 1 gives the whole matched text, which is the
            // key format used by the maps.
            Integer resId = findEmojiResource("[" + matcher.group(1) + "]");
            // Unknown tokens are skipped and left as plain text, and the matcher goes on after
            // them.
            if (resId == null || resId <= 0) {
                continue;
            }
            Bitmap bitmap = BitmapFactory.decodeResource(App.getInstance().getResources(), resId);
            // A size of 40 gives 40 * 13 / 10 = 52 pixels.
            int emojiSize = size * 13 / 10;
            bitmap = BitmapRecycler.scaleBitmap(bitmap, emojiSize, emojiSize);
            sb.setSpan(new ImageSpan(App.getInstance(), bitmap),
                    start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return sb;
    }

    /**
     * Works like replaceEmojiText, but takes the size from textView and sets the result on it.
     */
    public static void setEmojiText(TextView textView, String text) {
        if (text == null) {
            // For null text the view is left as it was.
            return;
        }
        SpannableString sb = new SpannableString(text);
        Pattern p = Pattern.compile("\\[(\\S+?)]");
        Matcher matcher = p.matcher(text);
        while (matcher.find()) {
            int start = matcher.start();
            int end = matcher.end();
            Integer resId = findEmojiResource("[" + matcher.group(1) + "]");
            if (resId == null || resId <= 0) {
                continue;
            }
            Bitmap bitmap = BitmapFactory.decodeResource(App.getInstance().getResources(), resId);
            // Computed inside the loop, but it gives the same value for each match because the
            // view's text size does not change here.
            int size = ((int) textView.getTextSize()) * 13 / 10;
            bitmap = BitmapRecycler.scaleBitmap(bitmap, size, size);
            sb.setSpan(new ImageSpan(App.getInstance(), bitmap),
                    start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        // SPANNABLE keeps the text as a Spannable inside the view, so the spans set above are
        // kept.
        textView.setText(sb, TextView.BufferType.SPANNABLE);
    }

}
