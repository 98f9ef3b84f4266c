/*
 * Fills the user-info screen's eight view fields from its layout and clears them on unbind. bind
 * finds each required id in source through the finder and casts the view to the field's type.
 * unbind sets the same eight fields to null. The nickName field is filled from the nickNameEt id,
 * so its field name and layout id differ.
 */
package com.seldavex.mymypai.app.activity.profile;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.frame.base.widgets.AutoMarqueeTextView;
import com.seldavex.mymypai.R;

public class UserCenterActivity$$ViewBinder<T extends UserCenterActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * A missing id or a wrong widget type makes the bind fail instead of leaving a null field. The
     * layout must therefore hold all eight ids, with EditTexts for nickNameEt and inviteCodeEt.
     */
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        target.btnTopReturn = ((ImageView) finder.castView((View) finder.findRequiredView(source, R.id.btn_top_return, "field 'btnTopReturn'"), R.id.btn_top_return, "field 'btnTopReturn'"));
        target.topTitleTv = ((AutoMarqueeTextView) finder.castView((View) finder.findRequiredView(source, R.id.topTitleTv, "field 'topTitleTv'"), R.id.topTitleTv, "field 'topTitleTv'"));
        target.avatarView = ((RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.avatarView, "field 'avatarView'"), R.id.avatarView, "field 'avatarView'"));
        target.avatar = ((ImageView) finder.castView((View) finder.findRequiredView(source, R.id.avatar, "field 'avatar'"), R.id.avatar, "field 'avatar'"));
        target.nickName = ((EditText) finder.castView((View) finder.findRequiredView(source, R.id.nickNameEt, "field 'nickName'"), R.id.nickNameEt, "field 'nickName'"));
        target.bindPhoneTv = ((TextView) finder.castView((View) finder.findRequiredView(source, R.id.bindPhoneTv, "field 'bindPhoneTv'"), R.id.bindPhoneTv, "field 'bindPhoneTv'"));
        target.inviteCodeEt = ((EditText) finder.castView((View) finder.findRequiredView(source, R.id.inviteCodeEt, "field 'inviteCodeEt'"), R.id.inviteCodeEt, "field 'inviteCodeEt'"));
        target.sureBtn = ((TextView) finder.castView((View) finder.findRequiredView(source, R.id.sureBtn, "field 'sureBtn'"), R.id.sureBtn, "field 'sureBtn'"));
    }

    /**
     * Mirrors bind field for field, so a field added there needs its own null line here.
     */
    @Override
    public void unbind(T target) {
        target.btnTopReturn = null;
        target.topTitleTv = null;
        target.avatarView = null;
        target.avatar = null;
        target.nickName = null;
        target.bindPhoneTv = null;
        target.inviteCodeEt = null;
        target.sureBtn = null;
    }
}
