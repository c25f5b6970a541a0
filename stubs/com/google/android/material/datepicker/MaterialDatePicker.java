// Stand-in for Material's date picker, only held.
package com.google.android.material.datepicker;

public final class MaterialDatePicker {
}
