/*
 * Shows a list of PerpetualEntity subclasses in a spinner, with each row's text taken from the
 * supplied name function rather than from the entity's toString. getView and getDropDownView both
 * pass the row built by ArrayAdapter through named, which sets that text.
 */
package app.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.evdavel.cloudmatixsdk.models.calendar.PerpetualEntity;

import java.util.List;

import kotlin.jvm.functions.Function1;

/**
 * Spinner adapter of holiday or vacation schedules; each row shows the name the owner gives the
 * entity.
 */
public class PerpetualEntityAdapter<E extends PerpetualEntity> extends ArrayAdapter<E> {

    private final Function1<PerpetualEntity, String> nameProvider;

    public PerpetualEntityAdapter(@NonNull Context context, @NonNull List<E> items,
                                  @NonNull Function1<PerpetualEntity, String> nameProvider) {
        // The platform spinner row layouts are single TextViews, which is what lets getView and
        // getDropDownView cast the rows they get from super.
        super(context, android.R.layout.simple_spinner_item);
        setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        this.nameProvider = nameProvider;
        addAll(items);
    }

    /** Replaces the entities shown */
    public void setItems(@NonNull List<E> items) {
        // With automatic notification off, clear and addAll redraw nothing, so the spinner
        // refreshes once. notifyDataSetChanged then does that refresh and turns automatic
        // notification back on.
        setNotifyOnChange(false);
        clear();
        addAll(items);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public View getView(int position, View convertView, @NonNull ViewGroup parent) {
        return named((TextView) super.getView(position, convertView, parent), position);
    }

    @Override
    public View getDropDownView(int position, View convertView, @NonNull ViewGroup parent) {
        return named((TextView) super.getDropDownView(position, convertView, parent), position);
    }

    private TextView named(TextView view, int position) {
        view.setText(nameProvider.invoke(getItem(position)));
        return view;
    }
}
