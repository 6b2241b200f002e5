/*
 * MyBatis-Plus service for registration health records, with only the generic inherited
 * operations.
 */
package com.quavirel.helper.visit.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.quavirel.helper.visit.entity.VisitRegistHealth;

public interface VisitRegistHealthService extends IService<VisitRegistHealth> {

}
