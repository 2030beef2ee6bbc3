package app.storage;

public class UnitConverter {
	/** 换算基准单位数 */
	static public float unitsPerEm = 4000;
	
	
	/**
	 * 按 self 将数值换算为以 unitsPerEm 为基准的值
	 * 
	 * @param internalVal 要换算的值
	 * @param self 换算参照值
	 * @return unitsPerEm * internalVal / self
	 */
	static public float toEm(float internalVal,float self) {
		return unitsPerEm * internalVal / self;
	}
	
	
	/**
	 * 从以 unitsPerEm 为基准的值,按 self 换算回来
	 * 
	 * @param emVal 要换算的值
	 * @param self 换算参照值
	 * @return emVal * self / unitsPerEm
	 */
	static public float fromEm(float emVal,float self) {
		return emVal * self / unitsPerEm;
	}
}
