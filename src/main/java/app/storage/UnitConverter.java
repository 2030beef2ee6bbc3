package app.storage;

public class UnitConverter {
	/** 换算基准单位数 */
	static public float unitsPerEm = 4000;
	
	
	/**
	 * 按 size 将数值换算为以 unitsPerEm 为基准的值
	 * 
	 * @param internalVal 要换算的值
	 * @param size 换算参照值
	 * @return unitsPerEm * internalVal / size
	 */
	static public float toEm(float internalVal,float size) {
		return unitsPerEm * internalVal / size;
	}
	
	
	/**
	 * 从以 unitsPerEm 为基准的值,按 size 换算回来
	 * 
	 * @param emVal 要换算的值
	 * @param size 换算参照值
	 * @return emVal * size / unitsPerEm
	 */
	static public float fromEm(float emVal,float size) {
		return emVal * size / unitsPerEm;
	}
}
