package com.quavirel.helper.common.utils;

import com.github.pagehelper.PageInfo;
import com.quavirel.helper.common.bean.BaseBean;
import com.quavirel.helper.common.vo.BaseVo;

import java.util.ArrayList;
import java.util.List;

import org.springframework.beans.BeanUtils;

public class BeanToVoUtil {

	/**
	 * <b>将分页对象的数据层进行转换</b>
	 * @param source {@link PageInfo< ? >} 分页查询的page对象
	 * @param vo {@link BaseVo} 需要转换成的vo对象
	 * @return {@link PageInfo< ? >} 包含已转换的Vo对象的page对象
	 */
	@SuppressWarnings({ "unchecked", "rawtypes" })
	public static PageInfo conversion(PageInfo<? extends BaseBean> source, Class<? extends BaseVo >vo){
		
		PageInfo target = new PageInfo();
		List targetList = new ArrayList();
		
		// The source list is converted before copying paging fields; copyProperties also copies
		// the original list, so setList afterwards replaces it with the converted VOs.
		conversion(vo, targetList, source.getList());
		
		BeanUtils.copyProperties(source, target);
		target.setList(targetList);
		
		return target;
	}
	
	/**
	 * <b>输入实体bean的list，转换为vo对象的List</b>
	 * @param source {@link List< ? >} 源数据的list集合
	 * @param vo {@link BaseVo} 需要转换成的vo对象
	 * @return {@link List< ? >} 包含已转换的Vo对象的list集合
	 */
	public static List conversion(List<? extends BaseBean> source, Class<? extends BaseVo> vo){
		List target = new ArrayList();
		
		conversion(vo, target, source);
		
		return target;
	}
	
	/* 执行转换方法
	 * @param vo {@link BaseVo} 需要转换成的vo对象
	 * @param targetList 存放已转换的Vo对象的list集合
	 * @param list {@link List< ? >} 源数据的list集合
	 */
	@SuppressWarnings({ "rawtypes", "unchecked" })
	private static void conversion(Class<? extends BaseVo> vo, List targetList, List<? extends BaseBean> list){
		BaseVo targetVo;
		// An empty source gives an empty result list.
		for(BaseBean bean : list){
			targetVo = null;
			try {
				targetVo = vo.newInstance();
			} catch (InstantiationException e) {
				e.printStackTrace();
			} catch (IllegalAccessException e) {
				e.printStackTrace();
			}
			// If newInstance threw, targetVo is still null here and copyProperties fails; the vo
			// class needs an accessible no-arg constructor.
			BeanUtils.copyProperties(bean, targetVo);

			// Time fields are set separately from copyProperties, converted through
			// DateUtil.toDate from the bean's own types.
			targetVo.setCreateTime(DateUtil.toDate(bean.getCreateTime()));
			targetVo.setUpdateTime(DateUtil.toDate(bean.getUpdateTime()));
			targetList.add(targetVo);
		}
	}
}
