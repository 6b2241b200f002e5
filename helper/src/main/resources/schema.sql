-- own: basic, log, scene, ticket
CREATE TABLE IF NOT EXISTS basic_country (
  id INT AUTO_INCREMENT PRIMARY KEY,
  name VARCHAR(100),
  en_name VARCHAR(100),
  create_time DATETIME DEFAULT CURRENT_TIMESTAMP,
  update_time DATETIME DEFAULT CURRENT_TIMESTAMP
);
CREATE TABLE IF NOT EXISTS basic_province (
  id INT AUTO_INCREMENT PRIMARY KEY,
  pid INT,
  name VARCHAR(100),
  create_time DATETIME DEFAULT CURRENT_TIMESTAMP,
  update_time DATETIME DEFAULT CURRENT_TIMESTAMP
);
CREATE TABLE IF NOT EXISTS basic_city (
  id INT AUTO_INCREMENT PRIMARY KEY,
  pid INT,
  name VARCHAR(100),
  create_time DATETIME DEFAULT CURRENT_TIMESTAMP,
  update_time DATETIME DEFAULT CURRENT_TIMESTAMP
);
CREATE TABLE IF NOT EXISTS basic_area (
  id INT AUTO_INCREMENT PRIMARY KEY,
  pid INT,
  name VARCHAR(100),
  create_time DATETIME DEFAULT CURRENT_TIMESTAMP,
  update_time DATETIME DEFAULT CURRENT_TIMESTAMP
);
CREATE TABLE IF NOT EXISTS basic_feedback (
  id INT AUTO_INCREMENT PRIMARY KEY,
  user_id INT,
  mobile VARCHAR(32),
  content TEXT,
  create_time DATETIME DEFAULT CURRENT_TIMESTAMP,
  update_time DATETIME DEFAULT CURRENT_TIMESTAMP
);
CREATE TABLE IF NOT EXISTS basic_user (
  id INT AUTO_INCREMENT PRIMARY KEY,
  helper_open_id VARCHAR(64),
  unionid VARCHAR(64),
  mobile VARCHAR(32),
  nickname VARCHAR(100),
  avatar_url VARCHAR(500),
  province VARCHAR(64),
  city VARCHAR(64),
  remark VARCHAR(255),
  status INT,
  create_time DATETIME DEFAULT CURRENT_TIMESTAMP,
  update_time DATETIME DEFAULT CURRENT_TIMESTAMP
);
CREATE TABLE IF NOT EXISTS web_pay_log (
  id INT AUTO_INCREMENT PRIMARY KEY,
  transaction_id VARCHAR(64),
  order_sn VARCHAR(64),
  result VARCHAR(32),
  data TEXT,
  create_time DATETIME DEFAULT CURRENT_TIMESTAMP,
  update_time DATETIME DEFAULT CURRENT_TIMESTAMP
);
CREATE TABLE IF NOT EXISTS scene_restaurant (
  id INT AUTO_INCREMENT PRIMARY KEY,
  name VARCHAR(100),
  image VARCHAR(500),
  location VARCHAR(255),
  business_hours VARCHAR(100),
  description VARCHAR(1000),
  status INT,
  create_time DATETIME DEFAULT CURRENT_TIMESTAMP,
  update_time DATETIME DEFAULT CURRENT_TIMESTAMP
);
CREATE TABLE IF NOT EXISTS basic_ticket (
  id INT AUTO_INCREMENT PRIMARY KEY,
  name VARCHAR(100),
  type INT,
  description VARCHAR(1000),
  tag VARCHAR(100),
  create_time DATETIME DEFAULT CURRENT_TIMESTAMP,
  update_time DATETIME DEFAULT CURRENT_TIMESTAMP
);
CREATE TABLE IF NOT EXISTS basic_ticket_no (
  id INT AUTO_INCREMENT PRIMARY KEY,
  no INT,
  create_time DATETIME DEFAULT CURRENT_TIMESTAMP,
  update_time DATETIME DEFAULT CURRENT_TIMESTAMP
);
CREATE TABLE IF NOT EXISTS basic_ticket_user (
  id INT AUTO_INCREMENT PRIMARY KEY,
  user_id INT,
  ticket_id INT,
  verification_code VARCHAR(64),
  status SMALLINT,
  start_time DATETIME,
  end_time DATETIME,
  used_time DATETIME,
  create_time DATETIME DEFAULT CURRENT_TIMESTAMP,
  update_time DATETIME DEFAULT CURRENT_TIMESTAMP
);
-- exh: exhibitor, home and meeting tables
CREATE TABLE IF NOT EXISTS exhibitor_collect (
    id INT AUTO_INCREMENT PRIMARY KEY,
    user_id INT,
    source_id INT,
    type INT COMMENT '1 exhibitor, 2 exhibit',
    create_time DATETIME DEFAULT CURRENT_TIMESTAMP,
    update_time DATETIME DEFAULT CURRENT_TIMESTAMP
);

CREATE TABLE IF NOT EXISTS helper_banner (
    id INT AUTO_INCREMENT PRIMARY KEY,
    title VARCHAR(255),
    img_url VARCHAR(500),
    url VARCHAR(500),
    type INT COMMENT '1 home banner, 2 home live',
    order_by INT,
    is_online TINYINT(1),
    create_time DATETIME DEFAULT CURRENT_TIMESTAMP,
    update_time DATETIME DEFAULT CURRENT_TIMESTAMP
);

CREATE TABLE IF NOT EXISTS helper_dynamic (
    id INT AUTO_INCREMENT PRIMARY KEY,
    title VARCHAR(255),
    img_url VARCHAR(500),
    content TEXT,
    issue_time DATETIME,
    is_online TINYINT(1),
    create_time DATETIME DEFAULT CURRENT_TIMESTAMP,
    update_time DATETIME DEFAULT CURRENT_TIMESTAMP
);

CREATE TABLE IF NOT EXISTS home_advert (
    id INT AUTO_INCREMENT PRIMARY KEY,
    title VARCHAR(255),
    img_url VARCHAR(500),
    url VARCHAR(500),
    status INT,
    is_helper_enable TINYINT(1)
);

CREATE TABLE IF NOT EXISTS short_cut (
    id INT AUTO_INCREMENT PRIMARY KEY,
    name VARCHAR(100),
    icon_url VARCHAR(500),
    url VARCHAR(500),
    sort INT,
    status INT
);

CREATE TABLE IF NOT EXISTS web_meeting (
    id INT AUTO_INCREMENT PRIMARY KEY,
    title VARCHAR(255),
    big_title VARCHAR(255),
    theme_id INT,
    bright VARCHAR(1000),
    address VARCHAR(255),
    start_time DATETIME,
    end_time DATETIME,
    hold_date DATETIME,
    year INT,
    type INT COMMENT '1 ordinary, 2 during the exhibition',
    thumbnail_url VARCHAR(500),
    company_logo VARCHAR(500),
    company VARCHAR(255),
    keyword VARCHAR(255),
    is_recommended INT,
    is_top TINYINT(1),
    is_online TINYINT(1),
    is_charge TINYINT(1),
    is_enroll TINYINT(1),
    open_count INT,
    free_amount_text VARCHAR(255),
    create_time DATETIME DEFAULT CURRENT_TIMESTAMP,
    update_time DATETIME DEFAULT CURRENT_TIMESTAMP
);

CREATE TABLE IF NOT EXISTS m_meeting_charge_mode (
    id INT AUTO_INCREMENT PRIMARY KEY,
    meeting_id INT,
    name VARCHAR(100),
    amount INT
);

CREATE TABLE IF NOT EXISTS m_meeting_enroll (
    id INT AUTO_INCREMENT PRIMARY KEY,
    meeting_id INT,
    user_id INT
);

CREATE TABLE IF NOT EXISTS m_meeting_theme (
    id INT AUTO_INCREMENT PRIMARY KEY,
    name VARCHAR(100),
    order_by INT,
    is_online INT
);

CREATE TABLE IF NOT EXISTS m_meeting_invitation (
    id INT AUTO_INCREMENT PRIMARY KEY,
    meeting_id INT,
    template INT,
    home_bg_url VARCHAR(500),
    home_canvas_json TEXT,
    other_page_bg_url VARCHAR(500),
    show_process_page TINYINT(1),
    meeting_process_json TEXT,
    show_guest_page TINYINT(1),
    meeting_guest_json TEXT,
    sign_up_props TEXT,
    contact_mobile VARCHAR(50),
    show_park_button TINYINT(1),
    park_content TEXT,
    show_guide_button TINYINT(1),
    guide_content TEXT,
    longitude VARCHAR(50),
    latitude VARCHAR(50),
    show_meal_button TINYINT(1),
    meal_content TEXT,
    show_live_button TINYINT(1),
    live_url VARCHAR(500),
    show_album_button TINYINT(1),
    album_url VARCHAR(500),
    is_share TINYINT(1),
    home_screenshot_url VARCHAR(500),
    status INT,
    last_update_data TEXT,
    share_banner_url VARCHAR(500),
    guide_address VARCHAR(255),
    page_title_color VARCHAR(50),
    page_btn_bg_color VARCHAR(50),
    page_btn_text_color VARCHAR(50),
    page_card_bg_color VARCHAR(50),
    process_page_title VARCHAR(100),
    guest_page_title VARCHAR(100),
    show_park_card_button TINYINT(1),
    park_card_content TEXT,
    park_card_front_url VARCHAR(500),
    park_card_back_url VARCHAR(500),
    create_time DATETIME DEFAULT CURRENT_TIMESTAMP,
    update_time DATETIME DEFAULT CURRENT_TIMESTAMP
);
CREATE TABLE IF NOT EXISTS visit_regist_info (
    id INT AUTO_INCREMENT PRIMARY KEY,
    user_id INT,
    union_id VARCHAR(64),
    name VARCHAR(100),
    mobile VARCHAR(20),
    email VARCHAR(100),
    company VARCHAR(200),
    identity_card_type INT,
    identity_card VARCHAR(50),
    province VARCHAR(50),
    city VARCHAR(50),
    area VARCHAR(50),
    country VARCHAR(50),
    card_no VARCHAR(50),
    numbers INT,
    source VARCHAR(50),
    exhibitor_invite_no VARCHAR(50),
    agent_register_id INT,
    invite_user_id INT,
    level INT,
    question TEXT,
    ip VARCHAR(64),
    sms_status VARCHAR(20),
    sms_content VARCHAR(500),
    order_sn VARCHAR(64),
    order_status INT,
    redeem_code VARCHAR(50),
    sync TINYINT(1),
    create_time DATETIME DEFAULT CURRENT_TIMESTAMP,
    update_time DATETIME DEFAULT CURRENT_TIMESTAMP
);
CREATE TABLE IF NOT EXISTS visit_regist_no (
    id INT AUTO_INCREMENT PRIMARY KEY,
    card_no VARCHAR(50),
    numbers INT,
    type INT,
    deleted INT NOT NULL DEFAULT 0,
    create_time DATETIME DEFAULT CURRENT_TIMESTAMP,
    update_time DATETIME DEFAULT CURRENT_TIMESTAMP
);
CREATE TABLE IF NOT EXISTS visit_questionnaire (
    id INT AUTO_INCREMENT PRIMARY KEY,
    name VARCHAR(100),
    mobile VARCHAR(20),
    question TEXT,
    create_time DATETIME DEFAULT CURRENT_TIMESTAMP,
    update_time DATETIME DEFAULT CURRENT_TIMESTAMP
);
CREATE TABLE IF NOT EXISTS visit_regist_health (
    id INT AUTO_INCREMENT PRIMARY KEY,
    name VARCHAR(100),
    mobile VARCHAR(20),
    temperature VARCHAR(10),
    leave_shenzhen TINYINT(1),
    upload_date VARCHAR(10),
    create_time DATETIME DEFAULT CURRENT_TIMESTAMP,
    update_time DATETIME DEFAULT CURRENT_TIMESTAMP
);
CREATE TABLE IF NOT EXISTS park_qr_code (
    id INT AUTO_INCREMENT PRIMARY KEY,
    url VARCHAR(500),
    mobile VARCHAR(20),
    status INT NOT NULL DEFAULT 0,
    create_time DATETIME DEFAULT CURRENT_TIMESTAMP,
    update_time DATETIME DEFAULT CURRENT_TIMESTAMP
);
CREATE TABLE IF NOT EXISTS web_redeem_code (
    id INT AUTO_INCREMENT PRIMARY KEY,
    code VARCHAR(50),
    create_time DATETIME DEFAULT CURRENT_TIMESTAMP,
    update_time DATETIME DEFAULT CURRENT_TIMESTAMP
);
