// Stand-in for the hive service's VisitRegisterDubboService: reads and writes the service's own
// visit_regist_info table (the service also reads and writes these rows directly), all values bound.
package stubs.hive;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.github.pagehelper.PageInfo;
import com.melritra.hive.dubbo.visit.dto.VisitRegisterDTO;
import com.melritra.hive.dubbo.visit.service.VisitRegisterDubboService;

import java.beans.PropertyDescriptor;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.stream.Collectors;

import org.apache.dubbo.config.annotation.DubboService;
import org.springframework.beans.BeanWrapper;
import org.springframework.beans.BeanWrapperImpl;
import org.springframework.jdbc.core.BeanPropertyRowMapper;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.jdbc.core.RowMapper;
import org.springframework.jdbc.support.GeneratedKeyHolder;
import org.springframework.jdbc.support.JdbcUtils;
import org.springframework.jdbc.support.KeyHolder;
import org.springframework.util.StringUtils;

@DubboService
public class VisitRegisterProvider implements VisitRegisterDubboService {

    /** Columns written from the bean property of the same name in camel case (question as JSON text). */
    private static final List<String> COLUMNS = List.of("user_id", "union_id", "name", "mobile", "email", "company",
            "identity_card_type", "identity_card", "province", "city", "area", "country", "card_no", "numbers",
            "source", "exhibitor_invite_no", "agent_register_id", "invite_user_id", "level", "question", "ip",
            "sms_status", "sms_content", "order_sn", "order_status", "redeem_code", "sync");
    private static final String SELECT = "SELECT * FROM visit_regist_info ";
    /** Source, exhibitor invite number and search key (name, mobile or company); a null one lets all rows through. */
    private static final String FILTER = "WHERE (? IS NULL OR source = ?) AND (? IS NULL OR exhibitor_invite_no = ?)"
            + " AND (? IS NULL OR name LIKE ? OR mobile LIKE ? OR company LIKE ?) ";

    private final JdbcTemplate jdbc;
    private final ObjectMapper json = new ObjectMapper();
    private final RowMapper<VisitRegisterDTO> rows = new BeanPropertyRowMapper<>(VisitRegisterDTO.class) {
        @Override
        protected Object getColumnValue(ResultSet rs, int index, PropertyDescriptor pd) throws SQLException {
            return "question".equals(pd.getName()) ? readQuestion(rs.getString(index)) : super.getColumnValue(rs, index, pd);
        }
    };

    public VisitRegisterProvider(JdbcTemplate jdbc) {
        this.jdbc = jdbc;
    }

    @Override
    public Integer saveRegisterInfo(VisitRegisterDTO register) {
        Map<String, Object> values = values(register);
        values.put("update_time", LocalDateTime.now());
        Integer id = register.getId();
        if (id != null && findById(id) != null) {
            String set = values.keySet().stream().map(c -> c + " = ?").collect(Collectors.joining(", "));
            List<Object> args = new ArrayList<>(values.values());
            args.add(id);
            jdbc.update("UPDATE visit_regist_info SET " + set + " WHERE id = ?", args.toArray());
            return id;
        }
        values.put("create_time", values.get("update_time"));
        String sql = "INSERT INTO visit_regist_info (" + String.join(", ", values.keySet()) + ") VALUES ("
                + values.keySet().stream().map(c -> "?").collect(Collectors.joining(", ")) + ")";
        KeyHolder key = new GeneratedKeyHolder();
        jdbc.update(con -> {
            PreparedStatement ps = con.prepareStatement(sql, Statement.RETURN_GENERATED_KEYS);
            int i = 1;
            for (Object value : values.values()) {
                ps.setObject(i++, value);
            }
            return ps;
        }, key);
        return Objects.requireNonNull(key.getKey()).intValue();
    }

    @Override
    public VisitRegisterDTO findById(Integer id) {
        return first("WHERE id = ?", id);
    }

    @Override
    public VisitRegisterDTO findByUserId(Integer userId) {
        return first("WHERE user_id = ? ORDER BY id DESC", userId);
    }

    @Override
    public VisitRegisterDTO findByMobile(String mobile) {
        return first("WHERE mobile = ? ORDER BY id DESC", mobile);
    }

    @Override
    public List<VisitRegisterDTO> findByMobiles(List<String> mobiles) {
        if (mobiles == null || mobiles.isEmpty()) {
            return Collections.emptyList();
        }
        String in = mobiles.stream().map(m -> "?").collect(Collectors.joining(", "));
        return jdbc.query(SELECT + "WHERE mobile IN (" + in + ") ORDER BY id", rows, mobiles.toArray());
    }

    @Override
    public VisitRegisterDTO findByOrderSn(String orderSn) {
        return first("WHERE order_sn = ? ORDER BY id DESC", orderSn);
    }

    @Override
    public List<VisitRegisterDTO> findByAgentRegisterId(Integer agentRegisterId) {
        return jdbc.query(SELECT + "WHERE agent_register_id = ? ORDER BY id", rows, agentRegisterId);
    }

    @Override
    public VisitRegisterDTO findUserRegisterInfo(String mobile, Integer userId) {
        // The user's own registration (their mobile) before those they made for others (their user id).
        return first("WHERE mobile = ? OR user_id = ? ORDER BY mobile <=> ? DESC, id DESC", mobile, userId, mobile);
    }

    @Override
    public VisitRegisterDTO findLastRegisterInfoByMobile(String mobile) {
        return findByMobile(mobile);
    }

    @Override
    public PageInfo<VisitRegisterDTO> findByPage(Integer pageNum, Integer pageSize, String source,
                                                 String exhibitorInviteNo, String searchKey) {
        int num = pageNum == null || pageNum < 1 ? 1 : pageNum;
        int size = pageSize == null || pageSize < 1 ? 10 : pageSize;
        List<Object> args = filter(source, exhibitorInviteNo, searchKey);
        Long total = jdbc.queryForObject("SELECT COUNT(*) FROM visit_regist_info " + FILTER, Long.class, args.toArray());
        args.add(size);
        args.add((num - 1) * size);
        PageInfo<VisitRegisterDTO> page = new PageInfo<>(jdbc.query(SELECT + FILTER + "ORDER BY id DESC LIMIT ? OFFSET ?",
                rows, args.toArray()));
        page.setPageNum(num);
        page.setPageSize(size);
        page.setTotal(total == null ? 0 : total);
        page.setPages((int) ((page.getTotal() + size - 1) / size));
        return page;
    }

    @Override
    public List<VisitRegisterDTO> findBySourceAndExhibitorInviteNo(String source, String exhibitorInviteNo, String searchKey) {
        return jdbc.query(SELECT + FILTER + "ORDER BY id DESC", rows, filter(source, exhibitorInviteNo, searchKey).toArray());
    }

    @Override
    public int countBySourceAndExhibitorInviteNo(String source, String exhibitorInviteNo) {
        Integer count = jdbc.queryForObject("SELECT COUNT(*) FROM visit_regist_info " + FILTER, Integer.class,
                filter(source, exhibitorInviteNo, null).toArray());
        return count == null ? 0 : count;
    }

    @Override
    public List<VisitRegisterDTO> findInviteCountBySource(String source) {
        String key = StringUtils.hasText(source) ? source : null;
        return jdbc.query("SELECT exhibitor_invite_no, COUNT(*) AS invite_count,"
                + " ROW_NUMBER() OVER (ORDER BY COUNT(*) DESC, exhibitor_invite_no) AS `rank` FROM visit_regist_info"
                + " WHERE exhibitor_invite_no IS NOT NULL AND exhibitor_invite_no <> '' AND (? IS NULL OR source = ?)"
                + " GROUP BY exhibitor_invite_no ORDER BY invite_count DESC, exhibitor_invite_no", rows, key, key);
    }

    @Override
    public boolean removeById(Integer id) {
        return jdbc.update("DELETE FROM visit_regist_info WHERE id = ?", id) > 0;
    }

    @Override
    public boolean updateSmsStatueById(String smsStatus, Integer id) {
        return jdbc.update("UPDATE visit_regist_info SET sms_status = ?, update_time = ? WHERE id = ?",
                smsStatus, LocalDateTime.now(), id) > 0;
    }

    private VisitRegisterDTO first(String where, Object... args) {
        List<VisitRegisterDTO> found = jdbc.query(SELECT + where + " LIMIT 1", rows, args);
        return found.isEmpty() ? null : found.get(0);
    }

    /** The arguments of FILTER; blank values count as absent. */
    private static List<Object> filter(String source, String exhibitorInviteNo, String searchKey) {
        String s = StringUtils.hasText(source) ? source : null;
        String no = StringUtils.hasText(exhibitorInviteNo) ? exhibitorInviteNo : null;
        String like = StringUtils.hasText(searchKey) ? "%" + searchKey.trim() + "%" : null;
        return new ArrayList<>(Arrays.asList(s, s, no, no, like, like, like, like));
    }

    /** The non-null values of COLUMNS taken from the bean. */
    private Map<String, Object> values(VisitRegisterDTO register) {
        BeanWrapper bean = new BeanWrapperImpl(register);
        Map<String, Object> values = new LinkedHashMap<>();
        for (String column : COLUMNS) {
            Object value = bean.getPropertyValue(JdbcUtils.convertUnderscoreNameToPropertyName(column));
            if (value != null) {
                values.put(column, "question".equals(column) ? writeQuestion(value) : value);
            }
        }
        return values;
    }

    private String writeQuestion(Object question) {
        try {
            return json.writeValueAsString(question);
        } catch (Exception e) {
            throw new IllegalArgumentException("question is not JSON", e);
        }
    }

    /** The JSON array text of the column; text that is not JSON comes back as its only element. */
    private List<Object> readQuestion(String text) {
        if (text == null) {
            return null;
        }
        try {
            return json.readValue(text, json.getTypeFactory().constructCollectionType(List.class, Object.class));
        } catch (Exception e) {
            return Collections.singletonList(text);
        }
    }
}
