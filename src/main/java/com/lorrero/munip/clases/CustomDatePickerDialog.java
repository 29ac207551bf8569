package com.lorrero.munip.clases;

import android.app.DatePickerDialog;
import android.content.Context;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.DatePicker;

import com.lorrero.munip.R;

/**
 * Date picker dialog showing the custom_datepicker layout: its accept button hands the picked
 * date to the listener, and both of its buttons close the dialog.
 */
public class CustomDatePickerDialog extends DatePickerDialog implements View.OnClickListener {

	private OnDateSetListener mListener;
	private DatePicker mDatePicker;

	public CustomDatePickerDialog(Context context, OnDateSetListener callBack, int year,
			int monthOfYear, int dayOfMonth) {
		super(context, callBack, year, monthOfYear, dayOfMonth);
		// The listener is kept because the date is read from the layout's picker, not the base
		// dialog's.
		mListener = callBack;
		View content = LayoutInflater.from(getContext()).inflate(R.layout.custom_datepicker, null);
		mDatePicker = (DatePicker) content.findViewById(R.id.datePicker1);
		// The picker starts at the given date, with the month 0-based, and has no change listener.
		mDatePicker.init(year, monthOfYear, dayOfMonth, null);
		content.findViewById(R.id.button1).setOnClickListener(this);
		content.findViewById(R.id.button2).setOnClickListener(this);
		// The layout brings its own buttons, so the dialog's are removed
		setButton(BUTTON_POSITIVE, null, (Message) null);
		setButton(BUTTON_NEGATIVE, null, (Message) null);
		setView(content);
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.button1) {
			// Clearing focus commits a value still being typed in the picker's fields before it is
			// read.
			mDatePicker.clearFocus();
			mListener.onDateSet(mDatePicker, mDatePicker.getYear(), mDatePicker.getMonth(),
					mDatePicker.getDayOfMonth());
		}
		// button2 reaches here without calling the listener.
		dismiss();
	}

}
