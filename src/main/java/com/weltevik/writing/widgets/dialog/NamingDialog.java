/*
 * Generates random character names for one of four categories: Chinese male or female, and foreign
 * male or female. initData loads six asset files: the Chinese ones are kept as plain strings of
 * characters, and the foreign ones are parsed with Gson as JSON string arrays. The four category
 * views act as a single-choice group, and the index of the selected view in genderViews is stored
 * in selectedGender. Each confirm fills namesView with five fresh names for that category.
 */
package com.weltevik.writing.widgets.dialog;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.weltevik.writing.R;
import com.weltevik.writing.util.FileUtils;
import com.weltevik.writing.widgets.dialog.base.BaseDialog;

import java.util.ArrayList;
import java.util.List;

public class NamingDialog extends BaseDialog implements View.OnClickListener {

    private TextView chinaMaleView, chinaFemaleView, foreignMaleView, foreignFemaleView;
    private TextView namesView;
    /**
     * The order of this list sets the category numbers that generateNames switches on: 0 Chinese
     * male, 1 Chinese female, 2 foreign male, 3 foreign female.
     */
    private List<TextView> genderViews;
    private int selectedGender = 0;

    private String chinaSurnameText, chinaMaleText, chinaFemaleText;
    private String foreignSurnameText, foreignMaleText, foreignFemaleText;
    private List<String> foreignSurnames, foreignMaleNames, foreignFemaleNames;

    public NamingDialog(Activity activity) {
        super(activity);
    }

    @Override
    protected int getLayout() {
        return R.layout.layout_dialog_naming;
    }

    @Override
    protected void initData() {
        genderViews = new ArrayList<>();
        chinaSurnameText = FileUtils.readAsset(activity, "name/china_sur.txt");
        chinaMaleText = FileUtils.readAsset(activity, "name/china_male.txt");
        chinaFemaleText = FileUtils.readAsset(activity, "name/china_female.txt");
        foreignSurnameText = FileUtils.readAsset(activity, "name/foreign_sur.txt");
        foreignMaleText = FileUtils.readAsset(activity, "name/foreign_male.txt");
        foreignFemaleText = FileUtils.readAsset(activity, "name/foreign_female.txt");
        Gson gson = new Gson();
        // An anonymous TypeToken subclass keeps the generic type List<String> for Gson at runtime.
        foreignSurnames = gson.fromJson(foreignSurnameText, new TypeToken<List<String>>() {
        }.getType());
        foreignMaleNames = gson.fromJson(foreignMaleText, new TypeToken<List<String>>() {
        }.getType());
        foreignFemaleNames = gson.fromJson(foreignFemaleText, new TypeToken<List<String>>() {
        }.getType());
    }

    @Override
    protected void initViews() {
        chinaMaleView = (TextView) findView(R.id.tv_china_male);
        chinaFemaleView = (TextView) findView(R.id.tv_china_female);
        foreignMaleView = (TextView) findView(R.id.tv_foreign_male);
        foreignFemaleView = (TextView) findView(R.id.tv_foreign_female);
        genderViews.add(chinaMaleView);
        genderViews.add(chinaFemaleView);
        genderViews.add(foreignMaleView);
        genderViews.add(foreignFemaleView);
        chinaMaleView.setOnClickListener(this);
        chinaFemaleView.setOnClickListener(this);
        foreignMaleView.setOnClickListener(this);
        foreignFemaleView.setOnClickListener(this);
        // Chinese male is pre-selected. onClick does not touch namesView, so it is safe to call
        // before namesView is looked up.
        onClick(chinaMaleView);
        namesView = (TextView) findView(R.id.tv_names);
        findView(R.id.tv_naming_confirm).setOnClickListener(DialogClickForwarder.create(this));


    }

    void onConfirmClick(View view) {
        generateNames();
    }

    private void generateNames() {
        StringBuilder names = new StringBuilder();
        switch (selectedGender) {
            case 0:
                // Each pass picks one surname character, then one or two given-name characters.
                // (int)(Math.random() * 2) is 0 or 1, and the inner loop runs length + 1 times, so
                // every name has 2 or 3 characters.
                for (int i = 0; i < 5; i++) {
                    int length = (int) (Math.random() * 2);
                    // Math.random() is in [0, 1), so the index covers 0 to length - 1; a
                    // 100-character text with 0.999 gives index 99. An empty text would make
                    // charAt(0) throw.
                    int index = (int) (Math.random() * chinaSurnameText.length());
                    names.append(chinaSurnameText.charAt(index));
                    for (int j = 0; j <= length; j++) {
                        index = (int) (Math.random() * chinaMaleText.length());
                        names.append(chinaMaleText.charAt(index));
                    }
                    names.append("\n");
                }
                break;
            case 1:
                for (int i = 0; i < 5; i++) {
                    int length = (int) (Math.random() * 2);
                    int index = (int) (Math.random() * chinaSurnameText.length());
                    names.append(chinaSurnameText.charAt(index));
                    for (int j = 0; j <= length; j++) {
                        index = (int) (Math.random() * chinaFemaleText.length());
                        names.append(chinaFemaleText.charAt(index));
                    }
                    names.append("\n");
                }
                break;
            // Foreign names are a given name, a middle dot, then a surname, each drawn by a random
            // index into its parsed list. An empty list would make get(0) throw.
            case 2:
                for (int i = 0; i < 5; i++) {
                    int index1 = (int) (Math.random() * foreignMaleNames.size());
                    names.append(foreignMaleNames.get(index1));
                    names.append("·");
                    int index2 = (int) (Math.random() * foreignSurnames.size());
                    names.append(foreignSurnames.get(index2));
                    names.append("\n");
                }
                break;
            // Index 3 arrives here, and so would -1, which indexOf returns for a view outside the
            // list.
            default:
                for (int i = 0; i < 5; i++) {
                    int index1 = (int) (Math.random() * foreignFemaleNames.size());
                    names.append(foreignFemaleNames.get(index1));
                    names.append("·");
                    int index2 = (int) (Math.random() * foreignSurnames.size());
                    names.append(foreignSurnames.get(index2));
                    names.append("\n");
                }
                break;
        }
        namesView.setText(names.toString());

    }

    @Override
    public void onClick(View v) {
        // The clicked view is selected and every other view with a different id is cleared, so
        // only one category stays highlighted.
        v.setSelected(true);
        for (TextView genderView : genderViews) {
            if (v.getId() != genderView.getId()) {
                genderView.setSelected(false);
            }
        }
        selectedGender = genderViews.indexOf(v);
    }
}
