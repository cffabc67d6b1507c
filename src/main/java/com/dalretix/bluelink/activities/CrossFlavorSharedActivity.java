/*
 * Base for the first, forgot-password and login screens that switches their background and logo
 * between dealer and user drawables, depending on AppUtils.isDealerBuild(). initViews only applies
 * branding. applyBranding picks the layout and logo views by testing the binding's concrete type.
 */
package com.dalretix.bluelink.activities;

import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import app.util.AppUtils;

import com.dalretix.bluelink.R;

import app.binding.FirstScreenBinding;
import app.binding.ForgotPasswordBinding;
import app.binding.ActivityLoginBinding;

import androidx.viewbinding.ViewBinding;

public abstract class CrossFlavorSharedActivity<VB extends ViewBinding>
        extends BaseInviteActivity<VB> {

    @Override
    protected void initViews() {

        applyBranding();
    }

    /**
     * Subclasses may override this and getLogoRes to supply other drawables; both make the same
     * dealer-build check.
     */
    protected Integer getMainBackgroundRes() {
        return AppUtils.isDealerBuild()
                ? R.drawable.main_dealer_background
                : R.drawable.main_user_background;
    }

    protected Integer getLogoRes() {
        return AppUtils.isDealerBuild()
                ? R.drawable.bluelink_logo_dealer
                : R.drawable.bluelink_logo;
    }

    protected void applyBranding() {

        View layout;
        ImageView logo;

        if (binding instanceof FirstScreenBinding) {

            Log.e("test123","first screen");

            layout = ((FirstScreenBinding) binding).topLevelLayout;
            logo = ((FirstScreenBinding) binding).topLogo.logoImage;

        } else if (binding instanceof ForgotPasswordBinding) {

            layout = ((ForgotPasswordBinding) binding).layout;
            logo = ((ForgotPasswordBinding) binding).topLogo.logoImage;

        } else if (binding instanceof ActivityLoginBinding) {

            layout = ((ActivityLoginBinding) binding).formLayout;
            logo = ((ActivityLoginBinding) binding).topLogo.logoImage;

        } else {
            // A binding of any other type returns here, so its views keep their existing
            // background and logo.
            return;
        }

        layout.setBackgroundResource(getMainBackgroundRes());
        logo.setImageResource(getLogoRes());
    }
}
