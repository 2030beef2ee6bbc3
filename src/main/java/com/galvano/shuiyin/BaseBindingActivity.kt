/*
 * Inflates the subclass's view binding by reflection in onCreate, sets its root as the content
 * view, then calls setupViews. Subclasses must name a concrete binding type.
 */
package com.galvano.shuiyin

import android.os.Bundle
import android.view.LayoutInflater
import androidx.viewbinding.ViewBinding
import java.lang.reflect.ParameterizedType

/**
 * Activity基类
 */
abstract class BaseBindingActivity<T : ViewBinding> : BaseActivity() {
    lateinit var binding: T //lateinit延迟加载(延迟加载必须是var变量 不能是val常量)

    //    通过反射 获取viewbinding用什么加载
    open fun inflateBinding(inflater: LayoutInflater): T {
        //1通过反射找到ViewBind的类
        val superClass = javaClass.genericSuperclass //获取父类所有的泛型
        // This cast only holds when the runtime class directly extends BaseBindingActivity with a
        // concrete type argument. An intermediate subclass in between breaks it.
        val vbClass = (superClass as ParameterizedType).actualTypeArguments[0] as Class<*>//找到泛型的类型
        //2通过反射调用 ViewBinding类的inflat 方法
        val inflateMethod = vbClass.getDeclaredMethod("inflate", LayoutInflater::class.java)
        //3调用这个方法
        return inflateMethod.invoke(null, inflater) as T
    }

    //当前动作，也是当前页面管理的开始
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The binding is assigned before setContentView and setupViews, so subclasses can use it
        // there.
        binding = inflateBinding(layoutInflater) //反射调用binding加载
        setContentView(binding.root)
        setupViews(savedInstanceState)
    }

    /**
     * 抽象方法
     */
    abstract fun setupViews(savedInstanceState: Bundle?)

}
