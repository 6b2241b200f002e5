/*
 * Hands out pre-generated visitor registration card numbers by type, and fills the table they come
 * from. batchAdd writes one random number per fixed-width slot into the table. generator claims a
 * number by deleting its table row. getAudienceCardNo first pops a number from a Redis set keyed
 * by type, refilling that set from the table when it is empty, then marks the number as taken.
 * When that fails, it falls back to the row-deleting claim.
 */
package com.quavirel.helper.visit.service.impl;

import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.quavirel.helper.common.constant.HelperConstant;
import com.quavirel.helper.visit.dao.VisitRegistNoDao;
import com.quavirel.helper.visit.entity.VisitRegistNo;
import com.quavirel.helper.visit.service.VisitRegistNoService;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.Random;
import java.util.stream.Collectors;

import javax.annotation.Resource;

import org.apache.commons.lang3.StringUtils;
import org.springframework.data.redis.core.RedisTemplate;
import org.springframework.stereotype.Service;

/**
 * 观众登记证件号码表 服务实现类
 *
 */
@Service("visitRegistNoService")
public class VisitRegistNoServiceImpl extends ServiceImpl<VisitRegistNoDao, VisitRegistNo> implements VisitRegistNoService {

    @Resource
    private VisitRegistNoDao visitRegistNoDao;

    @Resource
    private RedisTemplate<String, Object> redisTemplate;

    @Override
    public String generator(Integer type) {
        // The table is tried twice. If the first claim comes back blank (no row, or the row was
        // already gone), a second claim is made, and its result is returned as is, even when it is
        // null.
        String cardNo = findCardNo(type);

        // 如果没有在数据库取出
        if (StringUtils.isBlank(cardNo)) {
            return findCardNo(type);
        } else {
            return cardNo;
        }
    }

    /**
     * 从数据库取值
     */
    private synchronized String findCardNo(Integer type) {
        // synchronized only orders callers on this one bean instance; the fetch and the delete are
        // still two separate database calls.
        VisitRegistNo visitRegistNo = visitRegistNoDao.getNo(type);
        if (Objects.isNull(visitRegistNo)) {
            return null;
        }

        // The number counts as claimed only if this call's delete removed the row. A count of 0
        // means the row no longer exists, so null is returned instead of a number with no row
        // behind it.
        int count = visitRegistNoDao.deleteById(visitRegistNo.getId());

        if (count > 0) {
            return visitRegistNo.getCardNo();
        } else {
            return null;
        }
    }

    /**
     * 随机生成数字
     * @param begin 起始数字
     * @param end 结束数字
     * @param section 分割区间 平均切分并随机获取id 避免相邻id取出现大量重复号
     * @param type 数据来源
     */
    @Override
    public int batchAdd(int begin, int end, int section, Integer type) {
        List<VisitRegistNo> list = new ArrayList<>();

        // Number of slots, rounded down. For example, begin 1000, end 2050 and section 100 give 10
        // slots, and the last 50 numbers get no slot. A section of 0 throws ArithmeticException.
        int count = (end - begin) / section;

        for (int i = 0; i < count; i++) {
            // 随机获取一个int数字
            int random = new Random().nextInt(section);

            // Each slot covers begin to begin + section - 1 for the current begin (for example
            // 1000–1099, then 1100–1199), so picks from different slots never collide.
            int cardNo = begin + random;
            begin += section;

            // 构建对象
            VisitRegistNo registNo = new VisitRegistNo();
            registNo.setCardNo(String.valueOf(cardNo));
            registNo.setNumbers(HelperConstant.NUMBER);
            registNo.setType(type);
            list.add(registNo);

            // Flushes every 100 objects through saveBatch, so no single batch grows past 100.
            if (list.size() >= 100) {
                this.saveBatch(list);
                list = new ArrayList<>();
            }
        }
        // 保存剩余不足一批的数据
        if (!list.isEmpty()) {
            this.saveBatch(list);
        }
        // Returns the slot count, which equals the number of objects handed to saveBatch.
        return count;
    }


    @Override
    public String getAudienceCardNo(Integer type) {
        String redisKey  = "cardNo:" + type;
        // A set pop removes the member it returns, so one member of the set is never handed to two
        // callers.
        Object cardNo = redisTemplate.opsForSet().pop(redisKey);
        if (Objects.isNull(cardNo)) {
            // When the set is empty, every row from getNoList with a matching type is pushed into
            // it and one is popped. If none match, that second pop also gives null.
            List<VisitRegistNo> visitRegistNos = visitRegistNoDao.getNoList();
            List<String> cardNos = visitRegistNos.stream().filter(visitRegistNo -> type.equals(visitRegistNo.getType()))
                    .map(VisitRegistNo::getCardNo).collect(Collectors.toList());
            if (!cardNos.isEmpty()) {
                redisTemplate.opsForSet().add(redisKey, cardNos.toArray());
            }
            cardNo =redisTemplate.opsForSet().pop(redisKey);
        }
        // 取出的号码在数据库中标记为已取用；已被取用（如并发补充后重复取出）则不再发放
        if (Objects.nonNull(cardNo) && visitRegistNoDao.takeReservedNo(type, cardNo.toString()) > 0) {
            return cardNo.toString();
        }
        // Falls back to deleting a row directly when Redis gave nothing or the popped number could
        // not be marked as taken.
        return this.findCardNo(type);
    }

}
