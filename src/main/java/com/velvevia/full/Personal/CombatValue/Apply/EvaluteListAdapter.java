/*
 * Adapter for the extra club rows, one Evalute entry per row with three text fields and a delete
 * button. Row views are recycled. Each row's text watchers are attached once and write edits back
 * into the entry at the position stored in the field's tag, and getView refreshes those tags each
 * time it binds a row. Delete clicks pass the button's position tag to the listener, which calls
 * remove.
 */
package com.velvevia.full.Personal.CombatValue.Apply;

import android.content.Context;
import android.text.Editable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageButton;

import com.velvevia.full.Common.Listener.SimpleTextWatcher;
import com.velvevia.full.Personal.CombatValue.Apply.Model.Evalute;
import com.velvevia.full.R;

import java.util.ArrayList;

/**
 * 申请页面俱乐部列表适配器
 */
public class EvaluteListAdapter extends BaseAdapter{
	private LayoutInflater inflater;
	private OnItemOperationListener onItemOperationListener;

	/**
	 * This list is created here and never reassigned, so getData never returns null.
	 */
	private ArrayList<Evalute> data=new ArrayList<>();
	public EvaluteListAdapter(Context context,OnItemOperationListener onItemOperationListener){
		this.inflater= LayoutInflater.from(context);
		this.onItemOperationListener =onItemOperationListener;
	}

	public void addEvalute(){
		data.add(new Evalute());
		notifyDataSetChanged();
	}
	public void addEvalute(Evalute evalute){
		data.add(evalute);
		notifyDataSetChanged();
	}
	public void removeEvalute(int index){
		data.remove(index);
		notifyDataSetChanged();
	}
	public ArrayList<Evalute> getData(){
		return data;
	}

	/**
	 * Removing shifts later entries down by one, and an index out of range throws.
	 * notifyDataSetChanged makes the list rebind its rows, so getView refreshes the tags to the
	 * new positions.
	 */
	public void remove(int position){
		data.remove(position);
		notifyDataSetChanged();
	}


	@Override
	public int getCount() {
		return data.size();
	}



	@Override
	public Object getItem(int position) {
		return data.get(position);
	}



	@Override
	public long getItemId(int position) {
		// The id is just the position, so it changes when an earlier row is deleted.
		return position;
	}



	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Holder holder;

		if (convertView==null){
			holder=new Holder();
			convertView=inflater.inflate(R.layout.item_evalute, null);
			holder.button1=(ImageButton) convertView.findViewById(R.id.Button1);
			holder.editText_clubName=(EditText) convertView.findViewById(R.id.EditText_clubName);
			holder.editText_clubNickname=(EditText) convertView.findViewById(R.id.EditText_clubNickname);
			holder.editText_qqNumber=(EditText) convertView.findViewById(R.id.EditText_qqNumber);
			convertView.setTag(holder);
			holder.button1.setOnClickListener(onClickListener);

			// The position is read from the view's tag each time the text changes, not captured
			// here, because this view is later rebound to other positions.
			holder.editText_clubName.addTextChangedListener(new MarkTextWatcher(holder.editText_clubName) {
				@Override
				public void afterTextChanged(View view,String s) {
					int index=(int)view.getTag();
					// This guard skips writes for a stale tag. For example, with two entries,
					// deleting index 1 leaves size 1, and a watcher on a view still tagged 1 then
					// writes nothing.
					if (index<data.size()) {
						data.get((int) view.getTag()).setClubname(s);
					}
				}
			});
			holder.editText_clubNickname.addTextChangedListener(new MarkTextWatcher(holder.editText_clubNickname) {
				@Override
				public void afterTextChanged(View view,String s) {
					int index=(int)view.getTag();
					if (index<data.size()) {
						data.get((int) view.getTag()).setNickname(s);
					}
				}
			});
			holder.editText_qqNumber.addTextChangedListener(new MarkTextWatcher(holder.editText_qqNumber) {
				@Override
				public void afterTextChanged(View view, String s) {
					int index=(int)view.getTag();
					if (index<data.size()) {
						data.get((int) view.getTag()).setQqNumber(s);
					}
				}
			});

			holder.editText_clubName.requestFocus();
			holder.editText_clubNickname.requestFocus();


		}else {
			holder=(Holder) convertView.getTag();
		}
		// The tags must be set before setText. Each setText fires afterTextChanged, which writes
		// into the entry at the tagged position. Setting the tags first means the value goes back
		// to its own entry and not to the recycled view's previous position.
		holder.button1.setTag(position);
		holder.editText_clubName.setTag(position);
		holder.editText_clubNickname.setTag(position);
		holder.editText_qqNumber.setTag(position);

		holder.editText_clubName.setText(data.get(position).getClubname());
		holder.editText_clubNickname.setText(data.get(position).getNickname());
		holder.editText_qqNumber.setText(data.get(position).getQqNumber());
		return convertView;
	}



	private class Holder{
		public ImageButton button1;
		public EditText editText_clubName;
		public EditText editText_clubNickname;
		public EditText editText_qqNumber;
	}

	private View.OnClickListener onClickListener =new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// The tag is the Integer position set in getView, unboxed by the cast.
			onItemOperationListener.onItemDelete((int) v.getTag());
		}
	};

	/**
	 * The watcher keeps the view it watches so subclasses get that view, and through its tag the
	 * row position, along with the new text.
	 */
	private  abstract class MarkTextWatcher extends SimpleTextWatcher {
		private View view;
		public MarkTextWatcher(View view){
			this.view =view;
		}


		public abstract void afterTextChanged(View view, String s);

		@Override
		public void afterTextChanged(Editable s) {
			// The text is passed untrimmed, so extra club values keep any spaces, unlike the main
			// fields.
			afterTextChanged(view,s.toString());
		}
	}


	public interface OnItemOperationListener {
		public void onItemDelete(int position);
	}
}
