/*
 * Small replacement for the debug-tools library's switch-item factory (com.obraren.debugtools,
 * not served): a row with a switch whose state and changes go through an ISettingSwitch.
 */
package com.obraren.debugtools.model.subitem;

import android.content.Context;
import android.view.View;
import android.widget.Switch;

public class DebugModelItemSwitchFac {

    public DebugModelItem createSwitchItem(DebugModelItemSwitch.ISettingSwitch settingSwitch) {
        return new DebugModelItemSwitch(settingSwitch);
    }

    public static class DebugModelItemSwitch extends DebugModelItem {

        public interface ISettingSwitch {
            boolean defaultValue();

            void onChangeValue(Context context, boolean value);

            String showTitle();

            boolean canClick();
        }

        private final ISettingSwitch settingSwitch;

        DebugModelItemSwitch(ISettingSwitch settingSwitch) {
            this.settingSwitch = settingSwitch;
        }

        @Override
        public View createView(Context context) {
            Switch view = new Switch(context);
            view.setText(settingSwitch.showTitle());
            view.setChecked(settingSwitch.defaultValue());
            view.setEnabled(settingSwitch.canClick());
            view.setOnCheckedChangeListener((button, checked) -> settingSwitch.onChangeValue(context, checked));
            return view;
        }
    }
}
