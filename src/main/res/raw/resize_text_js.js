(function () {
  var root = document.documentElement;
  root.className = root.className.replace(/inkl-font-size-\d+/g, '').trim() + ' inkl-font-size-%text_size%';
  document.body.style.fontSize = (10 + %text_size%) + 'px';
})();
