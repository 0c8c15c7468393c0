/*
 * Declares typed references to the views of the object_select_item layout, plus two variables the
 * layout reads: a MyAlarmObject item and a Boolean last flag, whose setters a subclass provides.
 * The inflate and bind factories return an instance through ViewDataBinding for that layout,
 * either by inflating it or by wrapping an existing view. Both variables stay null until a
 * subclass assigns them.
 */
package ru.renrador.myalarm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ru.renrador.myalarm.network.input.MyAlarmObject;

public abstract class ObjectSelectItemBinding extends ViewDataBinding{
	@NonNull
	public final ConstraintLayout clAlarmed;
	@NonNull
	public final ConstraintLayout clArmed;
	@NonNull
	public final ConstraintLayout clDisarmed;
	@NonNull
	public final ConstraintLayout clSelect;
	@NonNull
	public final ConstraintLayout clStates;
	@NonNull
	public final ConstraintLayout clUnknown;
	@NonNull
	public final ConstraintLayout codeContainer;
	@NonNull
	public final ImageView ivArrowSelect;
	/**
	 * The object this item shows; getItem returns null before a subclass sets it.
	 */
	@Bindable
	protected MyAlarmObject mItem;
	/**
	 * Boxed Boolean, so null is a possible value separate from false.
	 */
	@Bindable
	protected Boolean mLast;
	@NonNull
	public final ConstraintLayout selectObjectLayout;
	@NonNull
	public final View view4;
	
	/**
	 * The views arrive in alphabetical order of field name and are stored unchanged; a subclass
	 * passes them by position, so a new view shifts the later arguments.
	 */
	public ObjectSelectItemBinding(Object _bindingComponent,View _root,int _localFieldCount,ConstraintLayout clAlarmed,ConstraintLayout clArmed,ConstraintLayout clDisarmed,ConstraintLayout clSelect,ConstraintLayout clStates,ConstraintLayout clUnknown,ConstraintLayout codeContainer,ImageView ivArrowSelect,ConstraintLayout selectObjectLayout,View view4){
		super(_bindingComponent,_root,_localFieldCount);
		this.clAlarmed=clAlarmed;
		this.clArmed=clArmed;
		this.clDisarmed=clDisarmed;
		this.clSelect=clSelect;
		this.clStates=clStates;
		this.clUnknown=clUnknown;
		this.codeContainer=codeContainer;
		this.ivArrowSelect=ivArrowSelect;
		this.selectObjectLayout=selectObjectLayout;
		this.view4=view4;
	}
	
	/**
	 * Abstract, like setLast: the subclass chooses how a change is signalled and rebound.
	 */
	public abstract void setItem(@Nullable MyAlarmObject Item);
	
	@Nullable
	public MyAlarmObject getItem(){
		return mItem;
	}
	
	public abstract void setLast(@Nullable Boolean Last);
	
	@Nullable
	public Boolean getLast(){
		return mLast;
	}
	
	@NonNull
	public static ObjectSelectItemBinding inflate(@NonNull LayoutInflater inflater,@Nullable ViewGroup root,boolean attachToRoot){
		return inflate(inflater,root,attachToRoot,DataBindingUtil.getDefaultComponent());
	}
	
	@Deprecated
	@NonNull
	public static ObjectSelectItemBinding inflate(@NonNull LayoutInflater inflater,@Nullable ViewGroup root,boolean attachToRoot,@Nullable Object component){
		// Inflates object_select_item and casts the result; the cast fails if that layout maps to
		// another binding class.
		return (ObjectSelectItemBinding)ViewDataBinding.inflateInternal(inflater,ru.renrador.myalarm.R.layout.object_select_item,root,attachToRoot,component);
	}
	@NonNull
	public static ObjectSelectItemBinding inflate(@NonNull LayoutInflater inflater){
		return inflate(inflater,DataBindingUtil.getDefaultComponent());
	}
	
	@Deprecated
	@NonNull
	public static ObjectSelectItemBinding inflate(@NonNull LayoutInflater inflater,@Nullable Object component){
		return (ObjectSelectItemBinding)ViewDataBinding.inflateInternal(inflater,ru.renrador.myalarm.R.layout.object_select_item,null,false,component);
	}
	/**
	 * The view must come from object_select_item; the default component is null unless the app
	 * installs one.
	 */
	public static ObjectSelectItemBinding bind(@NonNull View view){
		return bind(view,DataBindingUtil.getDefaultComponent());
	}
	
	@Deprecated
	public static ObjectSelectItemBinding bind(@NonNull View view,@Nullable Object component){
		return (ObjectSelectItemBinding)ViewDataBinding.bind(component,view,ru.renrador.myalarm.R.layout.object_select_item);
	}
}
