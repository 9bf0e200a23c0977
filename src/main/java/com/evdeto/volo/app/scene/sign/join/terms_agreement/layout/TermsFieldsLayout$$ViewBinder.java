/*
 * Binds the terms layout's three show links and four check buttons to their fields and click
 * handlers, and clears those fields again on unbind. bind handles all seven views in one fixed
 * pattern: it looks the view up by id, casts it into the target's field, then attaches a click
 * listener that forwards to the matching handler method on the target. unbind is meant to follow
 * bind and only drops the field references.
 */
package com.evdeto.volo.app.scene.sign.join.terms_agreement.layout;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.evdeto.volo.R;

public class TermsFieldsLayout$$ViewBinder<T extends TermsFieldsLayout> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for all seven lookups; each listener calls methods on target rather
        // than on this local, so reassigning it does not change which handler runs.
        View view;
        // findRequiredView fails with an error when the id is absent from source, and the quoted
        // description names the field and method in that error message.
        view = (View) finder.findRequiredView(source, R.id.text_service_terms_show, "field 'serviceTermsShowText' and method 'serviceTermsShowTextClicked'");
        target.serviceTermsShowText = (TextView) finder.castView(view, R.id.text_service_terms_show, "field 'serviceTermsShowText'");
        // The debouncing listener drops a repeat click that arrives before the previous one has
        // been handled, so a double tap toggles a checkbox once rather than twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.serviceTermsShowTextClicked();
            }
        });
        // The field name here is spelled peronalTermsShowText and must match the target's field
        // exactly.
        view = (View) finder.findRequiredView(source, R.id.text_personal_terms_show, "field 'peronalTermsShowText' and method 'personalTermsShowTextClicked'");
        target.peronalTermsShowText = (TextView) finder.castView(view, R.id.text_personal_terms_show, "field 'peronalTermsShowText'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.personalTermsShowTextClicked();
            }
        });
        view = (View) finder.findRequiredView(source, R.id.text_location_terms_show, "field 'locationTermsShowText' and method 'locationTermsShowTextClicked'");
        target.locationTermsShowText = (TextView) finder.castView(view, R.id.text_location_terms_show, "field 'locationTermsShowText'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.locationTermsShowTextClicked();
            }
        });
        // The all-terms button is bound the same way; its handler also rewrites the three
        // individual flags.
        view = (View) finder.findRequiredView(source, R.id.btn_all_terms_check, "field 'allTermsCheckBtn' and method 'allTermsCheckBtnClicked'");
        target.allTermsCheckBtn = (Button) finder.castView(view, R.id.btn_all_terms_check, "field 'allTermsCheckBtn'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.allTermsCheckBtnClicked();
            }
        });
        view = (View) finder.findRequiredView(source, R.id.btn_service_terms_check, "field 'serviceTermsCheckBtn' and method 'serviceTermsCheckBtnClicked'");
        target.serviceTermsCheckBtn = (Button) finder.castView(view, R.id.btn_service_terms_check, "field 'serviceTermsCheckBtn'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.serviceTermsCheckBtnClicked();
            }
        });
        view = (View) finder.findRequiredView(source, R.id.btn_personal_terms_check, "field 'personalTermsCheckBtn' and method 'personalTermsCheckBtnClicked'");
        target.personalTermsCheckBtn = (Button) finder.castView(view, R.id.btn_personal_terms_check, "field 'personalTermsCheckBtn'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.personalTermsCheckBtnClicked();
            }
        });
        view = (View) finder.findRequiredView(source, R.id.btn_location_terms_check, "field 'locationTermsCheckBtn' and method 'locationTermsCheckBtnClicked'");
        target.locationTermsCheckBtn = (Button) finder.castView(view, R.id.btn_location_terms_check, "field 'locationTermsCheckBtn'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.locationTermsCheckBtnClicked();
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Only the fields are nulled; the click listeners set in bind stay attached to the views.
        target.serviceTermsShowText = null;
        target.peronalTermsShowText = null;
        target.locationTermsShowText = null;
        target.allTermsCheckBtn = null;
        target.serviceTermsCheckBtn = null;
        target.personalTermsCheckBtn = null;
        target.locationTermsCheckBtn = null;
    }
}
